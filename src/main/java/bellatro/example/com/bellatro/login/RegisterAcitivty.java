/*
 * Runs a sign-up form. onCreate binds the views with ButterKnife, then init builds the countdown
 * timer and the reminder dialog, so every click handler relies on that order. The SMS button
 * checks the phone and posts it to GET_SMS_CODE, and a code of 0 starts a 60-second lockout of
 * that button. The submit button checks every field, then posts them to REGISTER_USER, and a code
 * of 0 opens the dialog. Both requests go through mDataManager.postData with a BaseObserver whose
 * showDialog and hideDialog hooks map to the activity's progress dialog, and onDestroy cancels the
 * timer.
 */
package bellatro.example.com.bellatro.login;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import bellatro.example.com.bellatro.BaseActivity;
import bellatro.example.com.bellatro.MyApplication;
import bellatro.example.com.bellatro.R;
import bellatro.example.com.bellatro.dialog_fragment.RemindPasswordDialogFragment;
import bellatro.example.com.bellatro.model.http.BaseObserver;
import bellatro.example.com.bellatro.model.http.ExceptionHandle;
import bellatro.example.com.bellatro.widget.VerificationCodeView;

/**
 * Registration screen. It requires six trimmed fields and the image code as drawn (in any case),
 * posts the six to registerUser.do, and on success shows a reminder dialog whose buttons both
 * close the screen.
 */
public class RegisterAcitivty extends BaseActivity {

    @BindView(R.id.account_edt)
    EditText accountEdt;
    @BindView(R.id.phone_edt)
    EditText phoneEdt;
    @BindView(R.id.phone_verification_edt)
    EditText phoneVerificationEdt;
    @BindView(R.id.get_verification_code)
    TextView getVerificationCode;
    @BindView(R.id.verification_edt)
    EditText verificationEdt;
    @BindView(R.id.verification_image)
    VerificationCodeView verificationImage;
    @BindView(R.id.password_edt)
    EditText passwordEdt;
    @BindView(R.id.pay_password_edt)
    EditText payPasswordEdt;
    @BindView(R.id.referrer_id_edt)
    EditText referrerIdEdt;
    @BindView(R.id.collection_all_btn)
    Button collectionAllBtn;
    @BindView(R.id.back_btn)
    ImageView backBtn;
    //一分钟
    private TimeCount time;
    private Context context;
    /**
     * Trimmed form values captured by checkRegister; they live on the activity so the asynchronous
     * success callback can still read payPassword after the request returns.
     */
    private String account;
    private String phone;
    private String phoneCode;
    private String loginPassword;
    private String payPassword;
    private String invitedCode;
    private Dialog checkPasswordDialog;
    /**
     * Built once in init and reused; its content text is set only after a successful registration,
     * just before it is shown.
     */
    RemindPasswordDialogFragment remindPasswordDialogFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去掉信息栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_register);
        // Binding must come before init, because init calls refreshCode on the bound
        // verificationImage and the timer callbacks write to getVerificationCode.
        ButterKnife.bind(this);
        // Kept for the BaseObserver constructors, which run inside anonymous classes where this
        // would not be the activity.
        context =this;
        init();
    }

    /**
     * 初始化数据
     */
    private void init() {

        // 60000 ms total with a tick every 1000 ms; the tick and finish callbacks below drive the
        // SMS button's label and clickability.
        time = new TimeCount(60000, 1000);
        // Draws the first image code at once, so checkRegister always has a code to compare
        // against.
        verificationImage.refreshCode();
        remindPasswordDialogFragment = new RemindPasswordDialogFragment();
        remindPasswordDialogFragment.setTitle(getString(R.string.register_success));
        // Commit dismisses the fragment before finishing the activity; the cancel path below calls
        // finish alone.
        remindPasswordDialogFragment.setOnCommitClickListener(new RemindPasswordDialogFragment.OnCommitClickListener() {
            @Override
            public void onCommit() {
                remindPasswordDialogFragment.dismiss();
                finish();
            }
        });
        remindPasswordDialogFragment.setOnCancelClickListener(new RemindPasswordDialogFragment.OnCancelClickListener() {
            @Override
            public void onCancel() {
                finish();
            }
        });
    }

    @OnClick({R.id.get_verification_code, R.id.verification_image, R.id.collection_all_btn, R.id.back_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.get_verification_code://获取验证码
                // The phone is re-read from the field here, not taken from the phone member, which
                // only checkRegister fills.
                if (TextUtils.isEmpty(phoneEdt.getText().toString().trim())) {
                    showLongToast(getResources().getString(R.string.phone_empty));
                    return;
                }
                // Only the length is checked, so any 11-character trimmed text passes; a
                // 10-character entry is rejected.
                if (phoneEdt.getText().toString().trim().length() != 11) {
                    showLongToast(getResources().getString(R.string.phone_format_is_incorrect));
                    return;
                }

                postGetSmsCode(phoneEdt.getText().toString().trim());

                break;
            case R.id.verification_image://验证码框
                // A new image code replaces the old one, so anything already typed into
                // verificationEdt no longer matches.
                verificationImage.refreshCode();
                break;
            case R.id.collection_all_btn://注册
                checkRegister();
                break;
            case R.id.back_btn://返回
                finish();
                break;
        }
    }

    /**
     * 短信
     */
    private void postGetSmsCode(String phone){
        Map<String ,Object> map = new HashMap<>();
        map.put("phone",phone);
        map.put("smsType",1);
        addDisposabe(mDataManager.postData(MyApplication.GET_SMS_CODE, map, new BaseObserver<JSONObject>(context) {
            @Override
            public void onNext(JSONObject value) {
                super.onNext(value);
                // A null response is ignored without any message; code 0 starts the countdown and
                // any other code toasts the server's msg.
                if(value!=null){
                    try {
                        if(value.getInt("code")==0){
                            time.start();
                        }else {
                            // getString throws JSONException when msg or code is absent, and the
                            // catch below only logs it, so the user sees nothing.
                            if (value.getString("msg") != null) {
                                showShortToast(value.getString("msg"));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            protected void hideDialog() {
                hiddenProgressDialog();

            }

            @Override
            protected void showDialog() {
                showProgressDialog();
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                // Every transport error gets the same generic network message; the details in e
                // are not shown.
                showShortToast(getResources().getString(R.string.network_question));
            }
        }));

    }

    /**
     * 检测注册信息
     */
    private void checkRegister() {

        account = accountEdt.getText().toString().trim();
        phone = phoneEdt.getText().toString().trim();
        phoneCode = phoneVerificationEdt.getText().toString().trim();
        loginPassword = passwordEdt.getText().toString().trim();
        payPassword = payPasswordEdt.getText().toString().trim();
        invitedCode = referrerIdEdt.getText().toString().trim();

        // Checks run in field order and stop at the first empty one, so only one message is shown
        // per tap.
        if (TextUtils.isEmpty(account)) {
            showLongToast(getResources().getString(R.string.account_empty));
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            showLongToast(getResources().getString(R.string.phone_empty));
            return;
        }
        if (TextUtils.isEmpty(phoneCode)) {
            showLongToast(getResources().getString(R.string.phone_code_empty));
            return;
        }
        if (TextUtils.isEmpty(loginPassword)) {
            showLongToast(getResources().getString(R.string.login_password_empty));
            return;
        }
        if (TextUtils.isEmpty(payPassword)) {
            showLongToast(getResources().getString(R.string.pay_password_empty));
            return;
        }
        // The referrer code is required as well; registration cannot go out without it.
        if (TextUtils.isEmpty(invitedCode)) {
            showLongToast(getResources().getString(R.string.invited_code_empty));
            return;
        }
        // The typed image code is compared ignoring case after trimming, e.g. " aB3x " matches
        // "AB3X". A mismatch does not redraw the image.
        if (!verificationEdt.getText().toString().trim().equalsIgnoreCase(verificationImage.getCode())) {
            showLongToast(getResources().getString(R.string.verification_wrong));
            return;
        }
        // Server keys differ from the field names: account is sent as customerNumber, the referrer
        // code as parentPhone and the pay password as payPass.
        Map<String ,Object> map = new HashMap<>();
        map.put("customerNumber",account);
        map.put("phone",phone);
        map.put("password",loginPassword);
        map.put("code",phoneCode);
        map.put("parentPhone",invitedCode);
        map.put("payPass",payPassword);
        addDisposabe(mDataManager.postData(MyApplication.REGISTER_USER, map, new BaseObserver<JSONObject>(context) {
            @Override
            public void onNext(JSONObject value) {
                super.onNext(value);
                if(value!=null){
                    try {
                        if(value.getInt("code")==0){
                            showShortToast(getResources().getString(R.string.register_success));
                            // The message puts the pay password the user typed between a reminder
                            // line and a note, separated by a newline.
                            remindPasswordDialogFragment.setContent(getResources().getString(R.string.please_remember) + payPassword + "\n"+getResources().getString(R.string.password_can_not_modify));
                            remindPasswordDialogFragment.show(getSupportFragmentManager(),"checkPassword");
                        }else {
                            if (value.getString("msg") != null) {
                                showShortToast(value.getString("msg"));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            protected void hideDialog() {
                hiddenProgressDialog();

            }

            @Override
            protected void showDialog() {
                showProgressDialog();
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                showShortToast(getResources().getString(R.string.network_question));
            }
        }));

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending tick and finish callbacks that would otherwise write to
        // getVerificationCode after the activity is gone; time is never null here because init
        // runs in onCreate.
        time.cancel();
        super.onDestroy();
    }

    /**
     * A non-static inner class, so it can reach the activity's getVerificationCode view and its
     * resources.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Restores the original label once the 60 seconds are over.
            getVerificationCode.setText(getResources().getString(R.string.get_verification_code));
            getVerificationCode.setClickable(true);//重新获得点击
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            getVerificationCode.setClickable(false);//防止重复点击会开启多个计时器
            // Integer division drops the fraction, e.g. 45500 ms remaining shows "(45)".
            getVerificationCode.setText("(" + millisUntilFinished / 1000 + ")");
        }
    }

}

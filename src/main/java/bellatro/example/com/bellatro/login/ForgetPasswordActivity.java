/*
 * Lets a user reset a password by phone. A locally drawn picture code must be typed correctly
 * before an SMS code can be requested, and then the form (phone, new password twice, account and
 * SMS code) is checked and posted. onCreate binds the views and calls init, which draws the first
 * picture code and builds the 60-second TimeCount. The click handler sends taps to postGetSmsCode
 * or checkForgetPass. A successful SMS request starts the countdown, which keeps the get-code text
 * unclickable until it ends. Both requests go through mDataManager.postData with an observer
 * registered via addDisposabe that shows the progress dialog and toasts server or network errors.
 */
package bellatro.example.com.bellatro.login;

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
import bellatro.example.com.bellatro.MainActivity;
import bellatro.example.com.bellatro.MyApplication;
import bellatro.example.com.bellatro.R;
import bellatro.example.com.bellatro.model.http.BaseObserver;
import bellatro.example.com.bellatro.model.http.ExceptionHandle;
import bellatro.example.com.bellatro.widget.VerificationCodeView;

/**
 * 忘记密码
 */

public class ForgetPasswordActivity extends BaseActivity {

    /**
     * These views are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.new_password_edt)
    EditText newPasswordEdt;
    @BindView(R.id.repeat_password_edt)
    EditText repeatPasswordEdt;
    @BindView(R.id.phone_verification_edt)
    EditText phoneVerificationEdt;
    @BindView(R.id.get_verification_code)
    TextView getVerificationCode;
    @BindView(R.id.verification_edt)
    EditText verificationEdt;
    @BindView(R.id.verification_image)
    VerificationCodeView verificationImage;
    @BindView(R.id.collection_all_btn)
    Button collectionAllBtn;
    @BindView(R.id.phone_edt)
    EditText phoneEdt;
    /**
     * The form values below are copied from the inputs in checkForgetPass, so they hold the last
     * submitted attempt, not the live text.
     */
    private Context context;
    private String phone;//手机号
    private String new_password;//新密码
    private String repeat_password;//重复密码
    private String verification_code;//验证码
    private String user_account;

    /**
     * Created once in init, so it must exist before the SMS success path or onDestroy use it.
     */
    private TimeCount time;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_forget_password);
        context = this;
        // Binding must come before init, because init calls verificationImage.
        ButterKnife.bind(this);
        init();

    }

    private void init() {
        verificationImage.refreshCode();
        // 60000 ms in total with 1000 ms ticks gives a 60-second block on requesting another code.
        time = new TimeCount(60000, 1000);// 构造CountDownTimer对象
    }


    /**
     * One handler serves four views, and the view id picks the action.
     */
    @OnClick({R.id.back_btn, R.id.get_verification_code, R.id.verification_image, R.id.collection_all_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.get_verification_code:
                // Three checks run in order and stop at the first failure: the phone is present,
                // the trimmed phone is exactly 11 characters, and the typed picture code matches
                // verificationImage.getCode() ignoring case, so typing ab3x is accepted against
                // AB3X.
                if (TextUtils.isEmpty(phoneEdt.getText().toString().trim())) {
                    showLongToast(getResources().getString(R.string.phone_empty));
                    return;
                } else if (phoneEdt.getText().toString().trim().length() != 11) {
                    showLongToast(getResources().getString(R.string.phone_format_is_incorrect));
                    return;
                } else if (!verificationEdt.getText().toString().trim().equalsIgnoreCase(verificationImage.getCode())) {
                    showLongToast(getResources().getString(R.string.verification_wrong));
                    return;
                }
                // The SMS request is sent only after all three checks pass, and it uses the
                // trimmed phone.
                postGetSmsCode(phoneEdt.getText().toString().trim());
                break;
            case R.id.verification_image:
                // Tapping the picture draws a new code, so any code typed earlier must then match
                // the new one.
                verificationImage.refreshCode();
                break;
            case R.id.collection_all_btn:
                checkForgetPass();
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void postGetSmsCode(String phone) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("smsType", 2);//短信类型：2，忘记密码
        // addDisposabe keeps the subscription for the base activity, and the callbacks below run
        // for each reply.
        addDisposabe(mDataManager.postData(MyApplication.GET_SMS_CODE, params, new BaseObserver<JSONObject>(context) {
            @Override
            public void onNext(JSONObject value) {
                super.onNext(value);
                try {
                    if (value != null) {
                        // Code 0 starts the 60 s countdown, and any other code shows the server
                        // msg. getInt and getString throw JSONException when their key is missing,
                        // which lands in the catch and shows nothing.
                        if (value.getInt("code") == 0) {//0，成功
                            time.start();//开始计时
                        } else if (value.getString("msg") != null) {
                            showShortToast(value.getString("msg"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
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
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                showShortToast(getResources().getString(R.string.network_question));
            }
        }));
    }

    /**
     * 检车数据输入
     */
    private void checkForgetPass() {
        // Unlike the SMS request, these values are not trimmed, so surrounding spaces are kept and
        // take part in the equality check.
        phone = phoneEdt.getText().toString();
        new_password = newPasswordEdt.getText().toString();
        repeat_password = repeatPasswordEdt.getText().toString();
        verification_code = phoneVerificationEdt.getText().toString();
        user_account = accountEdt.getText().toString();

        // The checks stop at the first failure in this order: phone, new password, repeat, equal
        // passwords, account, SMS code. For example, if both passwords are empty, only the
        // new-password message appears.
        if (TextUtils.isEmpty(phone)) {
            showShortToast(getResources().getString(R.string.phone_empty));
            return;
        } else if (TextUtils.isEmpty(new_password)) {
            showShortToast(getResources().getString(R.string.password_empty));
            return;
        } else if (TextUtils.isEmpty(repeat_password)) {
            showShortToast(getResources().getString(R.string.repeat_password_empty));
            return;
        } else if (!new_password.equals(repeat_password)) {
            showShortToast(getResources().getString(R.string.two_passwrod_is_different));
            return;
        } else if (TextUtils.isEmpty(user_account)) {
            showShortToast(getResources().getString(R.string.account_empty));
            return;
        } else if (TextUtils.isEmpty(verification_code)) {
            showShortToast(getResources().getString(R.string.phone_code_empty));
            return;
        }
        //检车通过
        Map<String, Object> params = new HashMap<>();
        // The request carries the phone, the new password and the SMS code.
        params.put("phone", phone);
        params.put("password", new_password);
        params.put("code", verification_code);
        addDisposabe(mDataManager.postData(MyApplication.FORGET_PASSWORD, params, new BaseObserver<JSONObject>(context) {
            @Override
            public void onNext(JSONObject value) {
                super.onNext(value);
                // isUnauthorized is read after super.onNext has handled the value. When it is set,
                // MainActivity.logout runs and this screen closes without reading the body.
                if (isUnauthorized) {
                    MainActivity.logout(context, false);
                    finish();
                    return;
                }
                try {
                    if (value != null) {

                        // Code 0 means the reset succeeded: a toast is shown and finish returns to
                        // the previous screen. Other codes show the server msg.
                        if (value.getInt("code") == 0) {
                            showShortToast(getResources().getString(R.string.find_password_successful));
                            finish();
                        } else if (value.getString("msg") != null) {
                            showShortToast(value.getString("msg"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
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
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                showShortToast(getResources().getString(R.string.network_question));
            }
        }));
    }


    /**
     * Bound like the other views even though it is declared here. checkForgetPass reads it for the
     * account check.
     */
    @BindView(R.id.account_edt)
    EditText accountEdt;

    @Override
    protected void onDestroy() {
        // Cancelling before super.onDestroy stops ticks from touching getVerificationCode after
        // the screen is gone. time is never null here because init runs in onCreate.
        time.cancel();
        super.onDestroy();
    }

    /* 定义一个倒计时的内部类 */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            getVerificationCode.setText(getResources().getString(R.string.get_verification_code));
            getVerificationCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Each tick blocks clicks again and shows the whole seconds left by integer division;
            // for example, 42500 ms shows (42).
            getVerificationCode.setClickable(false);
            getVerificationCode.setText("(" + millisUntilFinished / 1000 + ")");
        }
    }
}

/*
 * Lets the user change the login password on a full-screen form. Clicks arrive in onViewClicked.
 * The get-code button posts an SMS request for the stored phone number; when the server answers
 * with code 0, it starts a 60-second TimeCount that disables the button. The confirm button runs
 * checkModifyPassword, which posts the old and new passwords with the code. A successful change
 * clears the default shared preferences, logs out through MainActivity and closes the screen. The
 * timer and the preference editor are created in init, so onCreate must reach init before any
 * click or onDestroy.
 */
package bellatro.example.com.bellatro.personal_center.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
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

//修改登录密码
public class ModifyLoginPasswordActivity extends BaseActivity {

    @BindView(R.id.title_back_btn)
    ImageView titleBackBtn;
    @BindView(R.id.old_password_edt)
    EditText oldPasswordEdt;
    @BindView(R.id.new_password_edt)
    EditText newPasswordEdt;
    @BindView(R.id.repeat_password_edt)
    EditText repeatPasswordEdt;
    @BindView(R.id.phone_verification_edt)
    EditText phoneVerificationEdt;
    @BindView(R.id.get_verification_code)
    TextView getVerificationCode;

    @BindView(R.id.confirm_btn)
    Button confirmBtn;
    /**
     * Built in init with a 60000 ms total and 1000 ms steps, and started only from a successful
     * SMS reply. onDestroy cancels it unconditionally, so it must never be null there.
     */
    private TimeCount time;
    private Context context;
    /**
     * Editor on the app's default preferences; it is used only after a successful password change,
     * to clear every key in that file.
     */
    private SharedPreferences.Editor editor;
    private SharedPreferences pref;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams. FLAG_FULLSCREEN);
        setContentView(R.layout.activity_login_password);
        // Kept so the anonymous observers and MainActivity.logout get a Context from inside their
        // inner classes.
        context=this;
        // Fills the @BindView fields. TimeCount and the observers write to getVerificationCode, so
        // this must happen before any click.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        //创建计时器用使用
        time = new TimeCount(60000, 1000);

        pref= PreferenceManager.getDefaultSharedPreferences(this);
        editor = pref.edit();


    }

    private void initData() {
    }

    @OnClick({R.id.title_back_btn, R.id.get_verification_code,R.id.confirm_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back_btn:
                finish();
                break;
            case R.id.get_verification_code:
                // The code is requested for MyApplication.MY_PHONE, not for anything typed on this
                // form. With no stored phone, only a toast is shown and the timer stays idle.
                if (TextUtils.isEmpty(MyApplication.MY_PHONE)) {
                    showShortToast(getResources().getString(R.string.inout_phone_empty));
                }else{
                    postGetSmsCode(MyApplication.MY_PHONE);
                }
                break;
            case R.id.confirm_btn:
                checkModifyPassword();
                break;
        }
    }

    /**
     * Checks run in order and the first one that fails shows its toast and stops. The request is
     * sent only when all of them pass. The new, old and repeated passwords are trimmed but the
     * code is not.
     */
    private void checkModifyPassword() {
        String newPassword=newPasswordEdt.getText().toString().trim();
        String oldPassword=oldPasswordEdt.getText().toString().trim();
        String repeatPassword=repeatPasswordEdt.getText().toString().trim();
        String phoneCode=phoneVerificationEdt.getText().toString();
        // With no stored account, this branch calls initData, which has an empty body, so the
        // click does nothing and every later check is skipped.
        if(TextUtils.isEmpty(MyApplication.MY_ACCOUNT)){
            initData();
        }
        else if(TextUtils.isEmpty(newPassword)){
            showShortToast(getResources().getString(R.string.password_empty));
        }else if(TextUtils.isEmpty(repeatPassword)){
            showShortToast(getResources().getString(R.string.repeat_password_empty));
        }else if(!newPassword.equals(repeatPassword)){
            showShortToast(getResources().getString(R.string.two_passwrod_is_different));
        }else if(!newPassword.equals(repeatPassword)){
            showShortToast(getResources().getString(R.string.two_passwrod_is_different));
        }else if(TextUtils.isEmpty(phoneCode)){
            showShortToast( getResources().getString(R.string.phone_code_empty));
        }else{
            // The body pairs token and phone from the MyApplication statics with the two trimmed
            // passwords and the untrimmed code.
            Map<String, Object> map = new HashMap<>();
            map.put("token", MyApplication.MY_TOKEN);
            map.put("phone", MyApplication.MY_PHONE);
            map.put("oldPassword",oldPassword);
            map.put("newPassword",newPassword);
            map.put("code", phoneCode);

            // The observer shows the progress dialog through showDialog and hides it through
            // hideDialog; BaseObserver decides when those hooks run.
            addDisposabe(mDataManager.postData(MyApplication.MODIFY_LOGINPASS, map, new BaseObserver<JSONObject>(context) {
                @Override
                protected void hideDialog() {
                    hiddenProgressDialog();
                }

                @Override
                protected void showDialog() {
                    showProgressDialog();
                }

                @Override
                public void onNext(JSONObject response) {
                    super.onNext(response);
                    // isUnauthorized is read only after super.onNext has run. When it is set, the
                    // response body is ignored, the session is logged out and the screen closes.
                    if (isUnauthorized) {// 判断是否登录过期,过期就重新跳到 登录界面
                        MainActivity.logout(context, false);
                        finish();
                        return;
                    }
                    if (response != null) {
                        try {
                            int result = response.getInt("code");
                            // Only code 0 counts as success: toast, clear and apply the
                            // preferences, log out, then finish. Any other value falls to the msg
                            // branch.
                            if (result == 0) {
                                showShortToast("修改密码成功");
                                editor.clear();
                                editor.apply();
                                MainActivity.logout(context, false);
                                finish();
                            } else {
                                // Any other code shows the server's msg. If code or msg is
                                // missing, org.json throws JSONException; it is caught and only
                                // printed, so the user sees nothing.
                                if (response.getString("msg") != null) {
                                    showShortToast(response.getString("msg"));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable e) {
                    // Errors delivered by the data layer end here with a generic network toast;
                    // the form keeps what was typed.
                    showShortToast(getResources().getString(R.string.network_question));
                }
            }));
        }



    }







    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps pending ticks from writing to getVerificationCode after the activity is
        // gone.
        time.cancel();
    }

    //倒计时
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时的时候执行的方法
            getVerificationCode.setClickable(false);
            // Shows whole seconds left; for example, 42500 ms gives 42500 / 1000 = 42 and the
            // label "(42)". Clickability is switched off on every tick, so no new request can
            // start mid-countdown.
            getVerificationCode.setText("(" + millisUntilFinished / 1000 + ")");
        }

        @Override
        public void onFinish() {// 结束时执行的方法
            // Restores the original label and clickability once the full countdown has elapsed.
            getVerificationCode.setText(getResources().getString(R.string.get_verification_code));
            getVerificationCode.setClickable(true);
        }
    }
    //获取验证码
    private void postGetSmsCode(String phone) {

        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("smsType",3);

        addDisposabe(mDataManager.postData(MyApplication.GET_SMS_CODE,map, new BaseObserver<JSONObject>(context) {
            @Override
            protected void hideDialog() {
                hiddenProgressDialog();
            }

            @Override
            protected void showDialog() {
                showProgressDialog();
            }

            @Override
            public void onNext(JSONObject response) {
                // Unlike the confirm flow, this reply is not checked for isUnauthorized.
                super.onNext(response);
                if (response != null) {
                    try {
                        int result = response.getInt("code");
                        if (result == 0) {
                            // The countdown starts only after the server accepts the request. Any
                            // failure leaves the button clickable for an immediate retry.
                            time.start();
                        } else {
                            if (response.getString("msg") != null) {
                                showShortToast(response.getString("msg"));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                showShortToast(getResources().getString(R.string.network_question));
            }
        }));
    }
}

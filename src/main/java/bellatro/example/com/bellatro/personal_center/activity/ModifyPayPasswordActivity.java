/*
 * Presents the pay-password form full screen and handles two clicks. Back closes the screen.
 * Get-code starts a local 60-second TimeCount when the verification field has text. No request is
 * sent, and the password and bank fields are bound but never read here. The timer is built in init
 * and cancelled in onDestroy.
 */
package bellatro.example.com.bellatro.personal_center.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import bellatro.example.com.bellatro.BaseActivity;
import bellatro.example.com.bellatro.R;

//修改支付密码
public class ModifyPayPasswordActivity extends BaseActivity {

    @BindView(R.id.title_back_btn)
    ImageView titleBackBtn;
    @BindView(R.id.old_password_edt)
    EditText oldPasswordEdt;
    @BindView(R.id.bank_name_edt)
    EditText bankNameEdt;
    @BindView(R.id.repeat_password_edt)
    EditText repeatPasswordEdt;
    @BindView(R.id.phone_verification_edt)
    EditText phoneVerificationEdt;
    @BindView(R.id.get_verification_code)
    TextView getVerificationCode;
    private TimeCount time;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams. FLAG_FULLSCREEN);
        setContentView(R.layout.activity_modify_pay_password);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        //创建计时器用使用
        time = new TimeCount(60000, 1000);
    }

    @OnClick({R.id.title_back_btn, R.id.get_verification_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back_btn:
                finish();
                break;
            case R.id.get_verification_code:
                // The emptiness check reads phoneVerificationEdt. After trim, text made only of
                // spaces counts as empty and only shows the toast.
                String phoneNum = phoneVerificationEdt.getText().toString().trim();
                //电话是空
                if (TextUtils.isEmpty(phoneNum)) {
                    showShortToast(getResources().getString(R.string.inout_phone_empty));
                } else {
                    // Each tick switches the button's clickability off until onFinish, so taps
                    // during the countdown are not delivered.
                    time.start();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks from updating the label after the activity is destroyed.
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
            // Example: 7300 ms left gives 7300 / 1000 = 7, so the label shows "(7)".
            getVerificationCode.setText("(" + millisUntilFinished / 1000 + ")");
        }

        @Override
        public void onFinish() {// 结束时执行的方法
            getVerificationCode.setText(getResources().getString(R.string.get_verification_code));
            getVerificationCode.setClickable(true);
        }
    }
}

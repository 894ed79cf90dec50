/*
 * Shows a list of security settings rows and opens a screen for the row tapped. ButterKnife binds
 * the five rows after setContentView and routes their clicks to onViewClicked, which switches on
 * the view id.
 */
package bellatro.example.com.bellatro.personal_center.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import bellatro.example.com.bellatro.MyStatueBarActivity;
import bellatro.example.com.bellatro.R;

/**
 * 类的用途：安全中心
 */

public class SecurityCenterActivity extends MyStatueBarActivity {

    @BindView(R.id.login_password)
    RelativeLayout loginPassword;
    @BindView(R.id.fund_password)
    RelativeLayout fundPassword;
    @BindView(R.id.bind_phone)
    RelativeLayout bindPhone;
    @BindView(R.id.bind_bank_card)
    RelativeLayout bindBankCard;
    @BindView(R.id.authentication)
    RelativeLayout authentication;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_center);
        // Must follow setContentView so that the row ids resolve when the views and click handlers
        // are bound.
        ButterKnife.bind(this);
    }

    /**
     * The login password row opens ModifyLoginPasswordActivity, the fund password row opens
     * ModifyPayPasswordActivity and the bank card row opens BindBankCardActivity. Taps on
     * bind_phone and authentication reach this method but start no activity.
     */
    @OnClick({R.id.login_password, R.id.fund_password, R.id.bind_phone, R.id.bind_bank_card, R.id.authentication})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_password:
                startActivity(new Intent(SecurityCenterActivity.this ,ModifyLoginPasswordActivity.class));
                break;
            case R.id.fund_password:
                startActivity(new Intent(SecurityCenterActivity.this ,ModifyPayPasswordActivity.class));
                break;
            case R.id.bind_phone:
                break;
            case R.id.bind_bank_card:
                startActivity(new Intent(SecurityCenterActivity.this ,BindBankCardActivity.class));
                break;
        }
    }
}

/*
 * Shows the bank-card binding screen: after the base activity's setup it makes the window full
 * screen and loads its layout, with no further logic or data.
 */
package bellatro.example.com.bellatro.personal_center.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.WindowManager;

import bellatro.example.com.bellatro.MyStatueBarActivity;
import bellatro.example.com.bellatro.R;

/**
 * 描述: 绑定银行卡
 */
public class BindBankCardActivity extends MyStatueBarActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置全屏并取消状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_bind_bank_card);
    }
}

/*
 * Help-center menu: three tappable rows, bound by ButterKnife after the layout is set, each routed
 * through onViewClicked to open another screen without extras.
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
 * 描述: 帮助中心
 * 用户帮助界面
 */
public class HelpCenterActivity extends MyStatueBarActivity {
    @BindView(R.id.common_problem_btn)
    RelativeLayout commonProblemBtn;
    @BindView(R.id.my_work_order_btn)
    RelativeLayout myWorkOrderBtn;
    @BindView(R.id.about_us_btn)
    RelativeLayout aboutUsBtn;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_center_activity);
        // Must run after setContentView so the three rows and their click listeners can be found.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.common_problem_btn, R.id.my_work_order_btn, R.id.about_us_btn})
    public void onViewClicked(View view) {
        // Dispatch is by the clicked view's id, so only the three ids in the annotation reach
        // here; common problems, work-order records and about-us each start their own activity.
        switch (view.getId()) {
            case R.id.common_problem_btn://常见问题
                startActivity(new Intent(HelpCenterActivity.this, CommonProblemActivity.class));
                break;


            case R.id.my_work_order_btn://我的工单记录
                startActivity(new Intent(HelpCenterActivity.this, MyFeedBackRecordActivity.class));

                break;


            case R.id.about_us_btn:
                startActivity(new Intent(HelpCenterActivity.this, AboutUsActivity.class));
                break;
        }
    }
}

/*
 * Shows a detail screen whose title bar text comes from the "title" intent extra.
 */
package bellatro.example.com.bellatro.personal_center.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import bellatro.example.com.bellatro.MyStatueBarActivity;
import bellatro.example.com.bellatro.R;
import bellatro.example.com.bellatro.widget.CenterTitle;

/**
 * 描述: 常见问题详情界面. Shows the question CommonProblemActivity passes in the "title" extra.
 */
public class ProblemDetailActivity extends MyStatueBarActivity {
    @BindView(R.id.problem_detail_title)
    CenterTitle problemDetailTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_problem_detail);
        // Binding must follow setContentView, because the views it looks up exist only once the
        // layout is inflated.
        ButterKnife.bind(this);
        String title = getIntent().getStringExtra("title");
        // Without the extra, the title bar keeps whatever text it already has.
        if (title != null) {
            problemDetailTitle.setMyTitle(title);
        }
    }
}

/*
 * Renders each ProblemBean as a row, putting its problem name and its content text into two text
 * views.
 */
package bellatro.example.com.bellatro.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import bellatro.example.com.bellatro.R;
import bellatro.example.com.bellatro.bean.ProblemBean;

public class CommonProblemAdapter extends BaseQuickAdapter<ProblemBean, BaseViewHolder> {


    public CommonProblemAdapter(int layoutResId, @Nullable List<ProblemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ProblemBean bean) {
        baseViewHolder.setText(R.id.problem_name, bean.getProblemName())
        .setText(R.id.problem_content,bean.getProblemContent());
    }
}

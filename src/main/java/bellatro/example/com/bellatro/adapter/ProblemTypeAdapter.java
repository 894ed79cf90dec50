/*
 * Shows one row per feedback problem type and puts only the type's name into the row's text view.
 * Selection is handled by whatever click listener the owner sets on the adapter.
 */
package bellatro.example.com.bellatro.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import bellatro.example.com.bellatro.R;
import bellatro.example.com.bellatro.bean.FeedBackTypeBean;

/**
 * 问题类型适配器
 */

public class ProblemTypeAdapter extends BaseQuickAdapter<FeedBackTypeBean.DataBean, BaseViewHolder> {

    public ProblemTypeAdapter(int layoutResId, @Nullable List<FeedBackTypeBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedBackTypeBean.DataBean item) {
        helper.setText(R.id.tv_cancel,item.getName());
    }
}

/*
 * Shows one row per news item: its text and a creation time. Nothing else is read from the item.
 */
package bellatro.example.com.bellatro.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import bellatro.example.com.bellatro.R;
import bellatro.example.com.bellatro.bean.NewsBean;
import bellatro.example.com.bellatro.utils.Date_U;

/**
 * 最新快讯适配器
 */

public class NewsLetterAdapter extends BaseQuickAdapter<NewsBean.DataBean.ListBean, BaseViewHolder> {
    public NewsLetterAdapter(int layoutResId, @Nullable List<NewsBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsBean.DataBean.ListBean item) {

        helper.setText(R.id.news_title,item.getNewsContext());
        // The creation time divided by 1000 is passed to Date_U as a decimal string, as in the
        // other list adapters.
        helper.setText(R.id.news_date, Date_U.dateAndTimesWithoutSecond(""+item.getCreateTime()/1000));

    }
}

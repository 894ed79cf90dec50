/*
 * Shows one row per submitted feedback ticket: its type, creation time, content and reply. Each
 * line is the localized label string, a space, and then the value. The time is formatted through
 * Date_U after dividing by 1000, like the other adapters.
 */
package bellatro.example.com.bellatro.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import bellatro.example.com.bellatro.MyApplication;
import bellatro.example.com.bellatro.R;
import bellatro.example.com.bellatro.bean.FeedBackBean;
import bellatro.example.com.bellatro.utils.Date_U;

/**
 * 工单反馈适配器
 */

public class WorkOrderAdapter extends BaseQuickAdapter<FeedBackBean.DataBean, BaseViewHolder> {

    public WorkOrderAdapter(int layoutResId, @Nullable List<FeedBackBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedBackBean.DataBean item) {
        // Concatenation turns a null type into the text "null".
        helper.setText(R.id.type, MyApplication.getContext().getString(R.string.type)+" "+item.getFeedbackType());
        helper.setText(R.id.time, MyApplication.getContext().getString(R.string.times)+" "+Date_U.dateAndTimesWithoutSecond(""+item.getCreateTime()/1000));
        helper.setText(R.id.feed_back_content, MyApplication.getContext().getString(R.string.feed_back_content)+" "+item.getFeedbackContext());
        // A null or empty remark shows only the reply label and a space, so no "null" text appears
        // when nothing has been answered yet.
        if (TextUtils.isEmpty(item.getFeedbackRemark())){
            helper.setText(R.id.reply_content, MyApplication.getContext().getString(R.string.reply)+" ");
        }else {
            helper.setText(R.id.reply_content, MyApplication.getContext().getString(R.string.reply)+" "+item.getFeedbackRemark());
        }

    }
}

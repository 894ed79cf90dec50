/*
 * Renders messages as rows with the title, the time to the minute, and an icon background that
 * marks the message's read state.
 */
package bellatro.example.com.bellatro.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import bellatro.example.com.bellatro.R;
import bellatro.example.com.bellatro.bean.MessageDetailBean;
import bellatro.example.com.bellatro.utils.Date_U;

public class MessageAdapter extends BaseQuickAdapter<MessageDetailBean.DataBean.ListBean, BaseViewHolder> {

    public MessageAdapter(int layoutResId, @Nullable List<MessageDetailBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MessageDetailBean.DataBean.ListBean item) {
        // createTime is treated as milliseconds and cut to whole seconds before Date_U formats it.
        // For example, 1700000000999 becomes "1700000000".
        baseViewHolder.setText(R.id.title, item.getMessageTitle())
                .setText(R.id.time, Date_U.dateAndTimesWithoutSecond(item.getCreateTime() / 1000 + ""));
        // flagRead 0 is an unread message and selects message_unread. Every other value selects message_read.
        if (item.getFlagRead() == 0) {
            baseViewHolder.setBackgroundRes(R.id.coin_logo, R.drawable.message_unread);
        } else {
            baseViewHolder.setBackgroundRes(R.id.coin_logo, R.drawable.message_read);
        }
    }
}

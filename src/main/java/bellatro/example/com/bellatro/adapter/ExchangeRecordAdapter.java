/*
 * Renders exchange records as rows with the time to the minute and two amounts. Both amounts are
 * taken as the record's own preformatted strings.
 */
package bellatro.example.com.bellatro.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.NumberFormat;
import java.util.List;

import bellatro.example.com.bellatro.R;
import bellatro.example.com.bellatro.bean.ExchangeRecordBean;
import bellatro.example.com.bellatro.utils.Date_U;

public class ExchangeRecordAdapter extends BaseQuickAdapter<ExchangeRecordBean.DataBean.ListBean, BaseViewHolder> {

    public ExchangeRecordAdapter(int layoutResId, @Nullable List<ExchangeRecordBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ExchangeRecordBean.DataBean.ListBean item) {

        baseViewHolder.setText(R.id.date, Date_U.dateAndTimesWithoutSecond(item.getCreateTime() / 1000 + ""));
        NumberFormat.getInstance().setGroupingUsed(false);
        // Prefixing with "" turns each getter result into a String, so a null result shows as the
        // text "null".
        baseViewHolder.setText(R.id.other_amount, "" + item.getMoneyNumString())
                .setText(R.id.our_amount, "" + item.getCoinNumString());
    }
}

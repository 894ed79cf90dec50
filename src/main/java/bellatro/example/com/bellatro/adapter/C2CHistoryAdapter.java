/*
 * Renders a user's past C2C trades as rows with the serial, total, amount, unit price and time. A
 * buy or sell label comes from the merchant flag.
 */
package bellatro.example.com.bellatro.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import bellatro.example.com.bellatro.MyApplication;
import bellatro.example.com.bellatro.R;
import bellatro.example.com.bellatro.bean.MyTrandingBean;
import bellatro.example.com.bellatro.utils.BigDecimalUtil;
import bellatro.example.com.bellatro.utils.Date_U;

public class C2CHistoryAdapter extends BaseQuickAdapter<MyTrandingBean.DataBean, BaseViewHolder> {


    public C2CHistoryAdapter(int layoutResId, @Nullable List<MyTrandingBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MyTrandingBean.DataBean item) {
        // The total is price times amount through BigDecimalUtil at scale 8, with no currency
        // factor. For example, 0.25 times 4 gives 1 at eight decimals. Times are cut from
        // milliseconds to seconds before formatting.
        baseViewHolder.setText(R.id.order_number, item.getTradeSerial())
                .setText(R.id.totla_price, BigDecimalUtil.mul(item.getTradePrice().toString(),item.getMoneyNum().toString(),8))
                .setText(R.id.amount_tv, item.getMoneyNum().toString())
                .setText(R.id.unit_price, item.getTradePrice().toString())
                .setText(R.id.time, Date_U.dateAndTimesWithoutSecond(item.getCreateTime() / 1000 + ""));
        // flagMerchant 0 shows the buy string, and every other value shows sell.
        if (item.getFlagMerchant() == 0) {
            baseViewHolder.setText(R.id.type, MyApplication.getContext().getString(R.string.buy));
        } else {
            baseViewHolder.setText(R.id.type, MyApplication.getContext().getString(R.string.sell));
        }
    }
}

/*
 * Renders C2C trade offers as rows showing the merchant name, the total price in yuan, the amount
 * in KMT, the unit price in dollars and in yuan, and the creation time to the minute. Each yuan
 * figure is the dollar figure multiplied by a fixed factor of 7 through BigDecimalUtil.
 */
package bellatro.example.com.bellatro.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.List;

import bellatro.example.com.bellatro.MyApplication;
import bellatro.example.com.bellatro.R;
import bellatro.example.com.bellatro.bean.TradeListBean;
import bellatro.example.com.bellatro.utils.BigDecimalUtil;
import bellatro.example.com.bellatro.utils.Date_U;

public class C2CBuyInAdapter extends BaseQuickAdapter<TradeListBean.DataBean.ListBean, BaseViewHolder> {

    private boolean isBuy;
    /**
     * Two-decimal pattern with at least one integer digit, so 3.1 formats as "3.10" and .5 as
     * "0.50".
     */
    private DecimalFormat df = new DecimalFormat("#0.00");

    public C2CBuyInAdapter(int layoutResId, @Nullable List<TradeListBean.DataBean.ListBean> data, boolean isBuy) {
        super(layoutResId, data);
        this.isBuy = isBuy;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, TradeListBean.DataBean.ListBean item) {
        // The total is price times amount at scale 8, then that product times 7 at scale 2. For
        // example, price 1.5 and amount 10 give 15, then 105 in yuan.
        baseViewHolder.setText(R.id.name, item.getMallCustomerName())
                .setText(R.id.total_price_rmb, MyApplication.getContext().getString(R.string.total) + ":￥" + BigDecimalUtil.mul(
                        BigDecimalUtil.mul(item.getTradePrice().toString(), item.getMoneyNum().toString(), 8), "7", 2));
        baseViewHolder.setText(R.id.amount, MyApplication.getContext().getString(R.string.amount) + ":" + item.getMoneyNum() + "KMT");

        // The dollar unit price goes through a double parsed from the price's string form before
        // df rounds it to two places. The yuan unit price stays in BigDecimalUtil, multiplied by 7
        // at scale 2.
        baseViewHolder
                .setText(R.id.unit_price_usd, MyApplication.getContext().getString(R.string.unit_price)
                        + ":$" + df.format(Double.valueOf(item.getTradePrice().toString())))
                .setText(R.id.date, Date_U.dateAndTimesWithoutSecond(item.getCreateTime() / 1000 + ""))
                .setText(R.id.unit_price_rmb, "单价￥" + BigDecimalUtil.mul(item.getTradePrice().toString(), "7", 2));
    }
}

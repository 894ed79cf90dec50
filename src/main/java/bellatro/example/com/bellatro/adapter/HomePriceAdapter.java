/*
 * Renders home-screen market rows, one per currency, with the logo via Glide, name, 24-hour volume
 * and dollar price. A yuan price is the usdt value multiplied by 7. A change percentage sits on a
 * badge that is red when negative and green otherwise.
 */
package bellatro.example.com.bellatro.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

import bellatro.example.com.bellatro.R;
import bellatro.example.com.bellatro.bean.HomeMarketInformationBean;

public class HomePriceAdapter extends BaseQuickAdapter<HomeMarketInformationBean.DataBean.CurrencyBean, BaseViewHolder> {
    /**
     * Given in the constructor and used for Glide loads and the 24-hour label string. It is held
     * for as long as the adapter lives.
     */
    private Context context;
    private DecimalFormat df = new DecimalFormat("#0.00");

    public HomePriceAdapter(int layoutResId, @Nullable List<HomeMarketInformationBean.DataBean.CurrencyBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HomeMarketInformationBean.DataBean.CurrencyBean item) {
        Glide.with(context).load(item.getLogo()).into((ImageView) baseViewHolder.getView(R.id.iv_logo));
        // The yuan price multiplies the BigDecimal usdt by 7 and df rounds it to two decimals. For
        // example, 1.234 gives 8.638, shown as "￥8.64".
        baseViewHolder.setText(R.id.coin_name, item.getBlockname())
                .setText(R.id.coin_time, context.getResources().getString(R.string.day_oupt_24) + item.getVolume())
                .setText(R.id.add_price, "$" + item.getUsdt())
                .setText(R.id.coin_price, "￥" + df.format(item.getUsdt().multiply(new BigDecimal("7"))));
        // A negative change already carries its minus sign, so only zero and positive values get
        // "+". Zero therefore counts as a rise, with the green badge.
        if (item.getChange() < 0) {
            baseViewHolder.setBackgroundRes(R.id.coin_percent, R.drawable.shape_drop_red);
            baseViewHolder.setText(R.id.coin_percent, item.getChange() + "%");
        } else {
            baseViewHolder.setBackgroundRes(R.id.coin_percent, R.drawable.shape_drop_green);
            baseViewHolder.setText(R.id.coin_percent, "+" + item.getChange() + "%");
        }
    }

}

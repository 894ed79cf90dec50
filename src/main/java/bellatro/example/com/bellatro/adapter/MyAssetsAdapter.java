/*
 * Shows one row per currency the user holds: a coin logo, the coin name, the usable amount and a
 * two-decimal equivalent value. The adapter base calls convert for each visible row and passes in
 * the list item at that position.
 */
package bellatro.example.com.bellatro.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.List;

import bellatro.example.com.bellatro.MyApplication;
import bellatro.example.com.bellatro.R;
import bellatro.example.com.bellatro.bean.CurrenciesBean;

/**
 * 我的资产适配器
 */

public class MyAssetsAdapter extends BaseQuickAdapter<CurrenciesBean.DataBean, BaseViewHolder> {
    /**
     * Pattern "#0.00" always prints two decimals and at least one digit before the point, so 0.5
     * prints as 0.50.
     */
    private DecimalFormat df=new DecimalFormat("#0.00");
    public MyAssetsAdapter(int layoutResId, @Nullable List<CurrenciesBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CurrenciesBean.DataBean item) {
        // A null or empty logo URL loads the bundled drawable instead, so the ImageView never
        // keeps a recycled row's image.
        if (TextUtils.isEmpty(item.getLogo())){
            Glide.with(MyApplication.getContext()).load(R.drawable.wdzc_kmt).into((ImageView)helper.getView(R.id.coin_logo));
        }else {
            Glide.with(MyApplication.getContext()).load(item.getLogo()).into((ImageView)helper.getView(R.id.coin_logo));
        }
        helper.setText(R.id.coin_name,item.getBlockname());
        helper.setText(R.id.available_tv,"可用"+item.getBlockname());
        helper.setText(R.id.available_coin,item.getUseCoin()+"");
        // The usable amount times the market value times 7, formatted with df; for example 2 × 1.5
        // × 7 = 21 prints as 21.00.
        helper.setText(R.id.equivalent_coin,df.format(item.getUseCoin()*item.getMarketValue()*7)+"");
    }
}

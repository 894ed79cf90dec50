/*
 * Renders a coin picker list. Each row shows the coin name, its logo loaded by Glide, and a check
 * mark driven by the item's choose flag.
 */
package bellatro.example.com.bellatro.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import bellatro.example.com.bellatro.MyApplication;
import bellatro.example.com.bellatro.R;
import bellatro.example.com.bellatro.bean.CurrenciesBean;

public class ChooseCoinAdapter extends BaseQuickAdapter<CurrenciesBean.DataBean, BaseViewHolder> {

    public ChooseCoinAdapter(int layoutResId, @Nullable List<CurrenciesBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CurrenciesBean.DataBean item) {
        // Both branches set visibility explicitly, so a recycled row never keeps the previous
        // coin's mark. With BaseViewHolder, false makes the image invisible but keeps its space.
        if (item.isChoose()) {
            baseViewHolder.setVisible(R.id.select_flag_img, true);
        } else {
            baseViewHolder.setVisible(R.id.select_flag_img, false);
        }
        baseViewHolder.setText(R.id.coin_name, item.getBlockname());
        // Glide is given the application context, so these loads follow the application's
        // lifetime, not a screen's.
        Glide.with(MyApplication.getContext()).load(item.getLogo()).into((ImageView) baseViewHolder.getView(R.id.coin_logo));
    }

}

/*
 * Fills banner cards with the number and caption from each BannerBean. It picks one of five
 * background drawables from the row's layout position rather than from the item.
 */
package bellatro.example.com.bellatro.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import bellatro.example.com.bellatro.R;
import bellatro.example.com.bellatro.bean.BannerBean;

public class BannerAdapter extends BaseQuickAdapter<BannerBean, BaseViewHolder> {

    public BannerAdapter(int layoutResId, @Nullable List<BannerBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, BannerBean item) {
        baseViewHolder.setText(R.id.tv_1, item.getNumber())
                .setText(R.id.tv_2, item.getTv());
        // Positions 0 to 4 map in order to banner_bg_1 to banner_bg_5, so position 2 gets
        // banner_bg_3. Position 5 and beyond fall to default, set no background, and keep whatever
        // the view already had.
        switch (baseViewHolder.getLayoutPosition()) {
            case 0:
                baseViewHolder.setBackgroundRes(R.id.container, R.drawable.banner_bg_1);
                break;
            case 1:
                baseViewHolder.setBackgroundRes(R.id.container, R.drawable.banner_bg_2);
                break;
            case 2:
                baseViewHolder.setBackgroundRes(R.id.container, R.drawable.banner_bg_3);
                break;
            case 3:
                baseViewHolder.setBackgroundRes(R.id.container, R.drawable.banner_bg_4);
                break;
            case 4:
                baseViewHolder.setBackgroundRes(R.id.container, R.drawable.banner_bg_5);
                break;
            default:
                break;
        }
    }

}

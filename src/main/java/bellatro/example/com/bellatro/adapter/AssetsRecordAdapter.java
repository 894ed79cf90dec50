/*
 * Renders profit records as rows with the remark, the record time to the minute, and a signed
 * amount on a badge whose color follows the record's profit status.
 */
package bellatro.example.com.bellatro.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import bellatro.example.com.bellatro.R;
import bellatro.example.com.bellatro.bean.SelectedProfitBean;
import bellatro.example.com.bellatro.utils.Date_U;

public class AssetsRecordAdapter extends BaseQuickAdapter<SelectedProfitBean.DataBean.ListBean, BaseViewHolder> {


    public AssetsRecordAdapter(int layoutResId, @Nullable List<SelectedProfitBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    /**
     * createTime is divided by 1000 and turned into a string before Date_U formats it, so Date_U
     * gets whole seconds. For example, 1700000000123 becomes "1700000000".
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, SelectedProfitBean.DataBean.ListBean bean) {
        baseViewHolder.setText(R.id.coin_name, bean.getProfitRemark())
                .setText(R.id.coin_time, Date_U.dateAndTimesWithoutSecond(bean.getCreateTime() / 1000 + ""));
        // Status 1 shows "+" and the amount on a green badge. Status 2 shows "-" on a red badge.
        // Any other status leaves coin_percent as the inflated or recycled view already had it.
        if (bean.getProfitStatus() == 1) {
            baseViewHolder.setText(R.id.coin_percent, "+" + bean.getProfitNum());
            baseViewHolder.setBackgroundRes(R.id.coin_percent, R.drawable.shape_drop_green);
        } else if (bean.getProfitStatus() == 2) {
            baseViewHolder.setText(R.id.coin_percent, "-" + bean.getProfitNum());
            baseViewHolder.setBackgroundRes(R.id.coin_percent, R.drawable.shape_drop_red);
        }
    }
}

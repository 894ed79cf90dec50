/*
 * Renders mining income records as rows showing the profit amount with a "KMT" suffix and the
 * record time to the minute. createTime is divided by 1000 so Date_U receives seconds.
 */
package bellatro.example.com.bellatro.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import bellatro.example.com.bellatro.R;
import bellatro.example.com.bellatro.bean.MiningRecordBean;
import bellatro.example.com.bellatro.utils.Date_U;

public class MiningRecordAdapter extends BaseQuickAdapter<MiningRecordBean.DataBean.ListBean, BaseViewHolder> {


    public MiningRecordAdapter(int layoutResId, @Nullable List<MiningRecordBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MiningRecordBean.DataBean.ListBean item) {

        baseViewHolder.setText(R.id.amount, item.getProfitNum() + "KMT")
                .setText(R.id.date, Date_U.dateAndTimesWithoutSecond(item.getCreateTime() / 1000 + ""));

    }


}

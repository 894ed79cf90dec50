/*
 * Shows one row per trade-account record: a remark, a creation time and the amount. The amount
 * gets a sign and a background color that depend on the record's profit status.
 */
package bellatro.example.com.bellatro.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import bellatro.example.com.bellatro.R;
import bellatro.example.com.bellatro.bean.SelectedProfitBean;
import bellatro.example.com.bellatro.utils.Date_U;

/**
 * 交易账户记录适配器
 */

public class TradeAccountAdapter extends BaseQuickAdapter<SelectedProfitBean.DataBean.ListBean, BaseViewHolder> {

    public TradeAccountAdapter(int layoutResId, @Nullable List<SelectedProfitBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectedProfitBean.DataBean.ListBean item) {
        helper.setText(R.id.coin_name,item.getProfitRemark());
        helper.setText(R.id.coin_time, Date_U.dateAndTimesWithoutSecond(""+item.getCreateTime()/1000));
        // Status 1 gets a plus sign and a green background, and status 2 gets a minus sign and
        // red. Any other status sets neither, so the amount view keeps whatever it held before
        // this bind.
        if (item.getProfitStatus()==1){//收益
            helper.setText(R.id.coin_percent,"+"+item.getProfitNum());
            helper.setBackgroundRes(R.id.coin_percent,R.drawable.shape_drop_green);
        }else if (item.getProfitStatus()==2){//支出
            helper.setText(R.id.coin_percent,"-"+item.getProfitNum());
            helper.setBackgroundRes(R.id.coin_percent,R.drawable.shape_drop_red);
        }
    }
}

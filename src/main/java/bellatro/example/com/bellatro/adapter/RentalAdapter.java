/*
 * Shows one row per rented machine: its name, a running or expired status, and the start and end
 * times. Both times go through the same divide-by-1000 string conversion before Date_U formats
 * them.
 */
package bellatro.example.com.bellatro.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import bellatro.example.com.bellatro.MyApplication;
import bellatro.example.com.bellatro.R;
import bellatro.example.com.bellatro.bean.AllMachineBean;
import bellatro.example.com.bellatro.utils.Date_U;

/**
 * 租借列表适配器
 */

public class RentalAdapter extends BaseQuickAdapter<AllMachineBean.DataBean, BaseViewHolder> {
    public RentalAdapter(int layoutResId, @Nullable List<AllMachineBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllMachineBean.DataBean item) {
        helper.setText(R.id.type_name,item.getMachineName());
        // Only status 0 shows expired; every other value shows running.
        if (item.getMachineStatus()==0){//租借已过期
            helper.setText(R.id.statue, MyApplication.getContext().getString(R.string.expired));
        }else {//运行中
            helper.setText(R.id.statue, MyApplication.getContext().getString(R.string.running));
        }
        // Start and end times are each divided by 1000 and passed as decimal strings; for example
        // 1500000000123 becomes "1500000000".
        helper.setText(R.id.start_time, Date_U.dateAndTimesWithoutSecond(""+item.getStartTime()/1000));
        helper.setText(R.id.end_time, Date_U.dateAndTimesWithoutSecond(""+item.getEndTime()/1000));
    }
}

/*
 * Shows a list that mixes a summary header with one row per mining machine. Each item's
 * getViewType picks the layout and the branch in convert. Machine rows show a remaining time in
 * hours and minutes, counted from the item's end time and the current clock. The time is worked
 * out again each time a row is bound, so the text is only as fresh as the last bind.
 */
package bellatro.example.com.bellatro.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import bellatro.example.com.bellatro.MyApplication;
import bellatro.example.com.bellatro.R;
import bellatro.example.com.bellatro.bean.AllMachineBean;

/**
 * 我的矿机 多样式适配
 */

public class MyMineShopAdapter extends BaseMultiItemQuickAdapter<AllMachineBean.DataBean, BaseViewHolder> {
    /**
     * Used only to look up the hour and minute unit strings.
     */
    private Context context;
    /**
     * Scratch value overwritten on every machine-row bind; it holds nothing between rows.
     */
    private String time;
    public MyMineShopAdapter(List<AllMachineBean.DataBean> data, Context context) {
        super(data);
        this.context=context;
        // View type 1 maps to the header layout and 2 to the machine-row layout; these numbers
        // must match what getViewType returns.
        addItemType(1, R.layout.item_mine_shop_head);
        addItemType(2, R.layout.item_my_mine);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllMachineBean.DataBean  item) {
        // A view type other than 1 or 2 matches no case, so that row is left unbound.
        switch (item.getViewType()) {
            case 1:
                // The header hides the shop entry and sets its own top background.
                helper.setVisible(R.id.my_mine_shop,false);
                helper.setBackgroundRes(R.id.top_container, R.drawable.my_minner_top);
                helper.setText(R.id.my_computing_power, MyApplication.getContext().getString(R.string.my_power)+" "+item.getMyHashRate());
                helper.setText(R.id.all_output,item.getMyTotalNum()+"");
                helper.setText(R.id.cumulative_income, MyApplication.getContext().getString(R.string.add_output) +"："+item.getMyAlreadyNun()+ " KMT");
                break;
            case 2:


                helper.setImageResource(R.id.statue_type_img,R.drawable.my_mine_runnig);
                helper.setText(R.id.mine_description,item.getMachineName());
                helper.setText(R.id.single_power,item.getMachineHashrate()+"T");
                helper.setText(R.id.starting_amount,item.getMachinePrice()+"KMT");
                helper.setText(R.id.operation_cycle,item.getMachinePeriod()+"H");

                // Milliseconds left until the end time; after expiry this stays 0, so no part below
                // comes out negative.
                long defaultDiff = Math.max(0, item.getEndTime() - System.currentTimeMillis());
                // The divisions run on a long before Math.floor, so each part is already whole.
                // For 90,061,000 ms left: 1 day, then 3,661,000 ms remain, giving 1 hour, then
                // 61,000 ms, giving 1 minute and 1 second.
                double day1 = Math.floor(defaultDiff / 1000 / 60 / 60 / 24);
                long differDay = defaultDiff % (1000 * 60 * 60 * 24);
                double hours1 = Math.floor(differDay / 1000 / 60 / 60);
                long differHour = differDay % (1000 * 60 * 60);
                double minutes1 = Math.floor(differHour / 1000 / 60);
                long differMin = differHour % (1000 * 60);
                double sc1 = Math.floor(differMin / 1000);

                // Days are folded into hours and seconds are dropped, so the 90,061,000 ms example
                // reads as 25 hours and 1 minute.
                time = Math.round(day1 * 24 + hours1)+context.getResources().getString(R.string.hour)+Math.round(minutes1)+context.getResources().getString(R.string.min);
                helper.setText(R.id.remaining_time_tv, MyApplication.getContext().getString(R.string.remain_time)+time);

                // Taps on the output view go to the adapter's item-child click listener.
                helper.addOnClickListener(R.id.ktm_all_output);
                helper.setText(R.id.type_name,item.getMachineTag());
                break;
        }
    }
}

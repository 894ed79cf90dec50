/*
 * Shows one row per friend: the phone number, a registration time, the team size and a colored
 * verified or unverified label. Each row's name view is registered for child clicks, so the screen
 * that owns the adapter can react when a phone number is tapped.
 */
package bellatro.example.com.bellatro.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import bellatro.example.com.bellatro.MyApplication;
import bellatro.example.com.bellatro.R;
import bellatro.example.com.bellatro.bean.MyFriendsBean;
import bellatro.example.com.bellatro.utils.Date_U;

/**
 * 我的好友适配器
 */

public class MyFriedsAdapter extends BaseQuickAdapter<MyFriendsBean.DataBean.ListBean, BaseViewHolder> {
    public MyFriedsAdapter(int layoutResId, @Nullable List<MyFriendsBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyFriendsBean.DataBean.ListBean item) {
        helper.setText(R.id.name,"手机号:"+item.getPhone());
        // Makes taps on the name view reach the item-child click listener set on this adapter, not
        // the whole-row click.
        helper.addOnClickListener(R.id.name);
        // The registration time is divided by 1000 and turned into a decimal string before it is
        // formatted; for example 1500000000123 becomes "1500000000".
        helper.setText(R.id.time, Date_U.dateAndTimesWithoutSecond(""+item.getRegisterTime()/1000));
        helper.setText(R.id.team, MyApplication.getContext().getString(R.string.team)+item.getTeamNum()+"人");
        // Only 0 counts as unverified and gets gray text; any other value gets the verified label
        // in the yellow color.
        if (item.getFlagAuth()==0){//未认证
            helper.setTextColor(R.id.flag, MyApplication.getContext().getResources().getColor(R.color.gray9));
            helper.setText(R.id.flag, MyApplication.getContext().getString(R.string.flag_verification_false));
        }else {
            helper.setTextColor(R.id.flag, MyApplication.getContext().getResources().getColor(R.color.yellow_text_CAA97E));
            helper.setText(R.id.flag, MyApplication.getContext().getString(R.string.flag_verification_true));
        }
    }
}

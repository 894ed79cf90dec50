/*
 * Builds the mining machine shop list from AllMachineBean entries, with two registered layouts.
 * Type 1 is a header showing the user's hash rate, total output and accumulated income. Type 2 is
 * a machine card. convert switches on each bean's view type and fills only the views of that row
 * kind. Any other type binds nothing.
 */
package bellatro.example.com.bellatro.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import bellatro.example.com.bellatro.MyApplication;
import bellatro.example.com.bellatro.R;
import bellatro.example.com.bellatro.bean.AllMachineBean;

public class MineShopAdapter extends BaseMultiItemQuickAdapter<AllMachineBean.DataBean, BaseViewHolder> {


    private Context context;

    public MineShopAdapter(List<AllMachineBean.DataBean> data, Context mContext) {
        super(data);
        this.context = mContext;
        addItemType(1, R.layout.item_mine_shop_head);
        addItemType(2, R.layout.item_mine);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AllMachineBean.DataBean item) {
        switch (item.getViewType()) {
            case 1:
                // The header row registers my_mine_shop for item-child clicks. Its income label
                // joins the text with a full-width colon and ends in " KMT".
                baseViewHolder.addOnClickListener(R.id.my_mine_shop)
                        .setText(R.id.my_computing_power, MyApplication.getContext().getString(R.string.my_power) + " " + item.getMyHashRate())
                        .setText(R.id.all_output, item.getMyTotalNum() + "")
                        .setText(R.id.cumulative_income, MyApplication.getContext().getString(R.string.add_output) + "：" + item.getMyAlreadyNun() + " KMT");
                break;
            case 2:
                // Any machine count above zero shows kc_rm, and zero or below shows kc_ysq. Both
                // branches set the image, so a recycled card never keeps the other one.
                if (item.getMachineHaveNum() > 0) {
                    baseViewHolder.setImageResource(R.id.statue_type_img, R.drawable.kc_rm);
                } else {
                    baseViewHolder.setImageResource(R.id.statue_type_img, R.drawable.kc_ysq);
                }

                // Units are fixed suffixes with no space. For example, hash rate 10 shows "10T"
                // and period 24 shows "24H". Price and total output end in "KMT".
                baseViewHolder.setText(R.id.mine_description, item.getMachineName())
                        .setText(R.id.single_power, item.getMachineHashrate() + "T")
                        .setText(R.id.starting_amount, item.getMachinePrice() + "KMT")
                        .setText(R.id.operation_cycle, item.getMachinePeriod() + "H")
                        .setText(R.id.ktm_all_output, item.getTotalNum() + "KMT")
                        .setText(R.id.type_name, item.getMachineTag());
                break;
            default:
                break;
        }
    }
}

/*
 * Multi-type adapter for invite records. Item type 1 inflates the header layout and type 2 the
 * record layout, chosen per bean by its item type.
 */
package bellatro.example.com.bellatro.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import bellatro.example.com.bellatro.R;
import bellatro.example.com.bellatro.bean.InviteRecordBean;

public class InviteRecordAdapter extends BaseMultiItemQuickAdapter<InviteRecordBean, BaseViewHolder> {

    public InviteRecordAdapter(List<InviteRecordBean> data) {
        super(data);
        addItemType(1, R.layout.item_invite_record_head);
        addItemType(2, R.layout.item_invite_record);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, InviteRecordBean item) {


    }
}

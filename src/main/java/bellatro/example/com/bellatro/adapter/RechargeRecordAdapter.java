/*
 * Inflates the given layout once for each string in the list. convert sets nothing, so each row
 * shows the layout exactly as it was inflated.
 */
package bellatro.example.com.bellatro.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 充值记录适配器
 */

public class RechargeRecordAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public RechargeRecordAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}

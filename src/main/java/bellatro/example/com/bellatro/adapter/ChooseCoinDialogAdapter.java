/*
 * Shows each ChooseCoinTypeBean as a row whose coin_name text is the bean's name.
 */
package bellatro.example.com.bellatro.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import bellatro.example.com.bellatro.R;

public class ChooseCoinDialogAdapter extends BaseQuickAdapter<ChooseCoinTypeBean, BaseViewHolder> {


    public ChooseCoinDialogAdapter(int layoutResId, @Nullable List<ChooseCoinTypeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ChooseCoinTypeBean item) {
        baseViewHolder.setText(R.id.coin_name, item.getName());
    }
}

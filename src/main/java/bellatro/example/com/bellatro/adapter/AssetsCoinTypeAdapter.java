/*
 * Binds a list of plain strings to a RecyclerView. The constructor hands the row layout and the
 * list to BaseQuickAdapter, which inflates one row per string from that layout.
 */
package bellatro.example.com.bellatro.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AssetsCoinTypeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public AssetsCoinTypeAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String s) {

    }
}

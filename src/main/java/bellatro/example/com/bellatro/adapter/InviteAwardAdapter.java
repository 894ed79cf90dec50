/*
 * Binds each string in the list directly to the invite_award text view of a row inflated from the
 * given layout.
 */
package bellatro.example.com.bellatro.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import bellatro.example.com.bellatro.R;

public class InviteAwardAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public InviteAwardAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String s) {
        baseViewHolder.setText(R.id.invite_award,s);
    }
}

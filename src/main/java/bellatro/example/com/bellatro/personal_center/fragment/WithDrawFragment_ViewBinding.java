/*
 * Sets WithDrawFragment's rechargeRecyclerView from the recharge_recyclerView view inside the
 * given root, and clears it on unbind. The lookup throws if that view is missing or is not a
 * RecyclerView.
 */
package bellatro.example.com.bellatro.personal_center.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import bellatro.example.com.bellatro.R;

public class WithDrawFragment_ViewBinding implements Unbinder {
    private WithDrawFragment target;

    @UiThread
    public WithDrawFragment_ViewBinding(WithDrawFragment target, View source) {
        this.target = target;

        target.rechargeRecyclerView = Utils.findRequiredViewAsType(source, R.id.recharge_recyclerView, "field 'rechargeRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WithDrawFragment target = this.target;
        // unbind is single-use: target becomes null on the first call, so a repeat throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rechargeRecyclerView = null;
    }
}

/*
 * Binds RentalRecordFragment's RecyclerView and SmartRefreshLayout fields to views in the
 * fragment's inflated layout, which is passed in as source. Each lookup throws if its id is
 * missing or the view has another class. unbind nulls both fields and may run only once; a second
 * call throws IllegalStateException.
 */
package bellatro.example.com.bellatro.mining_machine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import bellatro.example.com.bellatro.R;

public class RentalRecordFragment_ViewBinding implements Unbinder {
  private RentalRecordFragment target;

  @UiThread
  public RentalRecordFragment_ViewBinding(RentalRecordFragment target, View source) {
    this.target = target;

    target.rentalRecordRecyclerView = Utils.findRequiredViewAsType(source, R.id.rental_record_recyclerView, "field 'rentalRecordRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RentalRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rentalRecordRecyclerView = null;
    target.refreshLayout = null;
  }
}

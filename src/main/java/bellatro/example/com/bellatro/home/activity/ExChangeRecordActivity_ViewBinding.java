/*
 * Connects ExChangeRecordActivity's RecyclerView and SmartRefreshLayout fields to the views with
 * ids record_recyclerView and refresh_layout, and sets both fields back to null on unbind.
 */
package bellatro.example.com.bellatro.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import bellatro.example.com.bellatro.R;

public class ExChangeRecordActivity_ViewBinding implements Unbinder {
  private ExChangeRecordActivity target;

  @UiThread
  public ExChangeRecordActivity_ViewBinding(ExChangeRecordActivity target) {
    // Searches from the window's decor view, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExChangeRecordActivity_ViewBinding(ExChangeRecordActivity target, View source) {
    this.target = target;

    target.recordRecyclerView = Utils.findRequiredViewAsType(source, R.id.record_recyclerView, "field 'recordRecyclerView'", RecyclerView.class);
    // Each lookup fails with the quoted field name if its id is missing or its view has a
    // different type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExChangeRecordActivity target = this.target;
    // Refuses a second unbind, since the first call set target to null before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recordRecyclerView = null;
    target.refreshLayout = null;
  }
}

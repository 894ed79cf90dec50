/*
 * Binds and unbinds the RecyclerView and SmartRefreshLayout fields of MyMessageActivity, looking
 * each one up by id in a source view. The one-argument constructor uses the activity's window
 * decor view as that source. unbind nulls both fields and the stored target.
 */
package bellatro.example.com.bellatro.personal_center.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import bellatro.example.com.bellatro.R;

public class MyMessageActivity_ViewBinding implements Unbinder {
  private MyMessageActivity target;

  @UiThread
  public MyMessageActivity_ViewBinding(MyMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMessageActivity_ViewBinding(MyMessageActivity target, View source) {
    this.target = target;

    // Throws, with the field name in its message, if the id is missing from the layout or the view
    // is not of the requested type.
    target.rentalRecordRecyclerView = Utils.findRequiredViewAsType(source, R.id.rental_record_recyclerView, "field 'rentalRecordRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMessageActivity target = this.target;
    // The target is cleared on the first call, so a second unbind throws here instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rentalRecordRecyclerView = null;
    target.refreshLayout = null;
  }
}

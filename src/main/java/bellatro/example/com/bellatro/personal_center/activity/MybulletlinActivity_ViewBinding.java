/*
 * Connects MybulletlinActivity to its layout by finding the required RecyclerView and
 * SmartRefreshLayout in the given root, casting them and assigning them to the activity's fields.
 * unbind clears both fields and throws if it is called a second time. There are no click listeners
 * to remove.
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

public class MybulletlinActivity_ViewBinding implements Unbinder {
  private MybulletlinActivity target;

  @UiThread
  public MybulletlinActivity_ViewBinding(MybulletlinActivity target) {
    // The decor view is the search root, so this constructor must run after the activity's content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MybulletlinActivity_ViewBinding(MybulletlinActivity target, View source) {
    this.target = target;

    target.rentalRecordRecyclerView = Utils.findRequiredViewAsType(source, R.id.rental_record_recyclerView, "field 'rentalRecordRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MybulletlinActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    target.rentalRecordRecyclerView = null;
    target.refreshLayout = null;
  }
}

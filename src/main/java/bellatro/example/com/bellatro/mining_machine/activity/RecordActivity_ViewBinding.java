/*
 * Connects RecordActivity's tab strip and pager fields to views in its layout, and clears them
 * again on unbind. The one-argument constructor searches the activity's decor view.
 * findRequiredViewAsType throws if a view is missing or is of another class, so the layout must
 * hold both ids.
 */
package bellatro.example.com.bellatro.mining_machine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import bellatro.example.com.bellatro.R;

public class RecordActivity_ViewBinding implements Unbinder {
  private RecordActivity target;

  @UiThread
  public RecordActivity_ViewBinding(RecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordActivity_ViewBinding(RecordActivity target, View source) {
    this.target = target;

    target.orderClassificationTabLayout = Utils.findRequiredViewAsType(source, R.id.order_classification_tabLayout, "field 'orderClassificationTabLayout'", TabLayout.class);
    target.recordClassificationViewPager = Utils.findRequiredViewAsType(source, R.id.record_classification_viewPager, "field 'recordClassificationViewPager'", ViewPager.class);
  }

  /**
   * This can succeed only once: the first call nulls the stored target, so a second call throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    RecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderClassificationTabLayout = null;
    target.recordClassificationViewPager = null;
  }
}

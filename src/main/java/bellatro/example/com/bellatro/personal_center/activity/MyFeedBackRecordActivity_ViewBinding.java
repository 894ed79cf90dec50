/*
 * Wires MyFeedBackRecordActivity to its layout. The constructor finds each required view under the
 * source root, casts it, and stores it in the activity's fields. It also gives the back and add
 * buttons debouncing click listeners that forward to onViewClicked. unbind reverses this once: it
 * clears the fields and removes both listeners.
 */
package bellatro.example.com.bellatro.personal_center.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import bellatro.example.com.bellatro.R;

public class MyFeedBackRecordActivity_ViewBinding implements Unbinder {
  private MyFeedBackRecordActivity target;

  /**
   * The two clickable views are kept here so unbind can remove their listeners.
   */
  private View view2131231377;

  private View view2131230799;

  @UiThread
  public MyFeedBackRecordActivity_ViewBinding(MyFeedBackRecordActivity target) {
    // Uses the window's decor view as the root under which every id is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFeedBackRecordActivity_ViewBinding(final MyFeedBackRecordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent; the description string names the field and
    // method in that failure message.
    view = Utils.findRequiredView(source, R.id.title_back_btn, "field 'titleBackBtn' and method 'onViewClicked'");
    target.titleBackBtn = Utils.castView(view, R.id.title_back_btn, "field 'titleBackBtn'", ImageView.class);
    view2131231377 = view;
    // Both listeners call the same onViewClicked, which switches on the clicked view's id; the
    // debouncing base class suppresses rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.add, "field 'add' and method 'onViewClicked'");
    target.add = Utils.castView(view, R.id.add, "field 'add'", ImageView.class);
    view2131230799 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.workOrderRecyclerView = Utils.findRequiredViewAsType(source, R.id.work_order_recyclerView, "field 'workOrderRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFeedBackRecordActivity target = this.target;
    // A second unbind throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackBtn = null;
    target.add = null;
    target.workOrderRecyclerView = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    view2131231377.setOnClickListener(null);
    view2131231377 = null;
    view2131230799.setOnClickListener(null);
    view2131230799 = null;
  }
}

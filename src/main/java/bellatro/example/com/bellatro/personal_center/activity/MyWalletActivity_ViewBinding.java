/*
 * Connects MyWalletActivity to its layout. It looks up each required view in the given root, casts
 * it to the field's type and assigns it. The record and back-button views call onViewClicked
 * through a debouncing listener. unbind reverses all of this and may be called only once.
 */
package bellatro.example.com.bellatro.personal_center.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import bellatro.example.com.bellatro.R;

public class MyWalletActivity_ViewBinding implements Unbinder {
  private MyWalletActivity target;

  private View recordView;

  private View titleBackBtnView;

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing; the description text names the field and method
    // for that error.
    view = Utils.findRequiredView(source, R.id.record, "field 'record' and method 'onViewClicked'");
    target.record = Utils.castView(view, R.id.record, "field 'record'", TextView.class);
    // The view is kept so unbind can remove its click listener later.
    recordView = view;
    // The debouncing listener forwards clicks to onViewClicked and filters repeated taps that
    // arrive close together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.totalKmt = Utils.findRequiredViewAsType(source, R.id.total_kmt, "field 'totalKmt'", TextView.class);
    target.totalKM = Utils.findRequiredViewAsType(source, R.id.total_KM, "field 'totalKM'", TextView.class);
    target.availableKM = Utils.findRequiredViewAsType(source, R.id.available_KM, "field 'availableKM'", TextView.class);
    target.myAsstesRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_asstes_recyclerView, "field 'myAsstesRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.title_back_btn, "field 'titleBackBtn' and method 'onViewClicked'");
    target.titleBackBtn = Utils.castView(view, R.id.title_back_btn, "field 'titleBackBtn'", ImageView.class);
    titleBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWalletActivity target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.record = null;
    target.totalKmt = null;
    target.totalKM = null;
    target.availableKM = null;
    target.myAsstesRecyclerView = null;
    target.titleBackBtn = null;

    // Listeners are removed so the views no longer hold references back into the activity through
    // the anonymous listeners.
    recordView.setOnClickListener(null);
    recordView = null;
    titleBackBtnView.setOnClickListener(null);
    titleBackBtnView = null;
  }
}

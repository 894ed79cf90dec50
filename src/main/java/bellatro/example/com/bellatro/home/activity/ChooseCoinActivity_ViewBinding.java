/*
 * Connects ChooseCoinActivity's RecyclerView field to the view with id choose_coin_recyclerView,
 * and clears that field again on unbind.
 */
package bellatro.example.com.bellatro.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import bellatro.example.com.bellatro.R;

public class ChooseCoinActivity_ViewBinding implements Unbinder {
  private ChooseCoinActivity target;

  @UiThread
  public ChooseCoinActivity_ViewBinding(ChooseCoinActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseCoinActivity_ViewBinding(ChooseCoinActivity target, View source) {
    this.target = target;

    // Looks the id up under source and casts it, and the quoted field name is used in the error if
    // the view is missing.
    target.chooseCoinRecyclerView = Utils.findRequiredViewAsType(source, R.id.choose_coin_recyclerView, "field 'chooseCoinRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCoinActivity target = this.target;
    // A second unbind fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chooseCoinRecyclerView = null;
  }
}

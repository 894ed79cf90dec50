/*
 * Connects a SellOutActivity to its layout with ButterKnife. The constructor finds seven views by
 * id, stores them in the activity's fields, and sends confirm-button taps to the activity's
 * no-argument onViewClicked. unbind reverses both steps and may run only once. The layout must
 * already be set when the constructor runs, because every lookup requires its view to be present.
 */
package bellatro.example.com.bellatro.c2c.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import bellatro.example.com.bellatro.R;

public class SellOutActivity_ViewBinding implements Unbinder {
  private SellOutActivity target;

  /**
   * Holds the confirm button so that unbind can detach its click listener.
   */
  private View view2131230915;

  @UiThread
  public SellOutActivity_ViewBinding(SellOutActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SellOutActivity_ViewBinding(final SellOutActivity target, View source) {
    this.target = target;

    View view;
    target.amount_tv = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount_tv'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.valuation = Utils.findRequiredViewAsType(source, R.id.valuation, "field 'valuation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'onViewClicked'");
    target.confirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'confirmBtn'", Button.class);
    view2131230915 = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled,
    // so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.totalPriceUsd = Utils.findRequiredViewAsType(source, R.id.total_price_usd, "field 'totalPriceUsd'", TextView.class);
    target.unitPriceRmb = Utils.findRequiredViewAsType(source, R.id.unit_price_rmb, "field 'unitPriceRmb'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SellOutActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.amount_tv = null;
    target.money = null;
    target.valuation = null;
    target.confirmBtn = null;
    target.totalPriceUsd = null;
    target.unitPriceRmb = null;
    target.time = null;

    // Removing the listener stops the button from keeping the anonymous class, and through it the
    // activity.
    view2131230915.setOnClickListener(null);
    view2131230915 = null;
  }
}

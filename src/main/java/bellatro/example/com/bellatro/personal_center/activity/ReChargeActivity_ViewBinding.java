/*
 * Binds a ReChargeActivity's eight annotated views from the decor view or a given root, and routes
 * clicks on the save button to onViewClicked through a debouncing listener. unbind() nulls those
 * fields and detaches that listener, and it throws if called a second time.
 */
package bellatro.example.com.bellatro.personal_center.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import bellatro.example.com.bellatro.R;
import bellatro.example.com.bellatro.widget.CenterTitle;

public class ReChargeActivity_ViewBinding implements Unbinder {
  private ReChargeActivity target;

  /**
   * The save button, kept so unbind() can remove its listener after the activity field has been
   * cleared.
   */
  private View view2131231267;

  @UiThread
  public ReChargeActivity_ViewBinding(ReChargeActivity target) {
    // The activity's content view must be set before this constructor runs, since views are looked
    // up under the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReChargeActivity_ViewBinding(final ReChargeActivity target, View source) {
    this.target = target;

    View view;
    target.myQrCodeImg = Utils.findRequiredViewAsType(source, R.id.my_qr_code_img, "field 'myQrCodeImg'", ImageView.class);
    target.rechargeLocation = Utils.findRequiredViewAsType(source, R.id.recharge_location, "field 'rechargeLocation'", TextView.class);
    // Only the field is bound here; the copy action's click listener is installed by the
    // activity's init().
    target.copyLocation = Utils.findRequiredViewAsType(source, R.id.copy_location, "field 'copyLocation'", TextView.class);
    target.myCenterTitle = Utils.findRequiredViewAsType(source, R.id.my_center_title, "field 'myCenterTitle'", CenterTitle.class);
    // Throws if the layout lacks this id; the message names both the field and the click method it
    // feeds.
    view = Utils.findRequiredView(source, R.id.save_qr_code_btn, "field 'saveQrCodeBtn' and method 'onViewClicked'");
    target.saveQrCodeBtn = Utils.castView(view, R.id.save_qr_code_btn, "field 'saveQrCodeBtn'", TextView.class);
    view2131231267 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.rechargeLocationTv = Utils.findRequiredViewAsType(source, R.id.recharge_location_tv, "field 'rechargeLocationTv'", TextView.class);
    target.tagTv = Utils.findRequiredViewAsType(source, R.id.tag_tv, "field 'tagTv'", TextView.class);
    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReChargeActivity target = this.target;
    // Guards against a second unbind(), when the activity reference is already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myQrCodeImg = null;
    target.rechargeLocation = null;
    target.copyLocation = null;
    target.myCenterTitle = null;
    target.saveQrCodeBtn = null;
    target.rechargeLocationTv = null;
    target.tagTv = null;
    target.tag = null;

    // Detached through the stored view because target.saveQrCodeBtn was just set to null.
    view2131231267.setOnClickListener(null);
    view2131231267 = null;
  }
}

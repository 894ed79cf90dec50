/*
 * Binds the nine view fields of RentalActivity to their ids in the activity layout, and routes
 * clicks on the agreement checkbox to onViewClicked. Each lookup throws if its id is missing or
 * the view is of another class. The checkbox view is kept in agreeView so that unbind can remove
 * its listener after nulling all fields.
 */
package bellatro.example.com.bellatro.mining_machine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import bellatro.example.com.bellatro.R;

public class RentalActivity_ViewBinding implements Unbinder {
  private RentalActivity target;

  /**
   * Held only so that unbind can detach the click listener set on the checkbox.
   */
  private View agreeView;

  @UiThread
  public RentalActivity_ViewBinding(RentalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RentalActivity_ViewBinding(final RentalActivity target, View source) {
    this.target = target;

    View view;
    target.userAccount = Utils.findRequiredViewAsType(source, R.id.user_account, "field 'userAccount'", TextView.class);
    target.rentMineName = Utils.findRequiredViewAsType(source, R.id.rent_mine_name, "field 'rentMineName'", TextView.class);
    target.btnDecrease = Utils.findRequiredViewAsType(source, R.id.btnDecrease, "field 'btnDecrease'", Button.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.etAmount, "field 'etAmount'", EditText.class);
    target.btnIncrease = Utils.findRequiredViewAsType(source, R.id.btnIncrease, "field 'btnIncrease'", Button.class);
    target.payableDeposit = Utils.findRequiredViewAsType(source, R.id.payable_deposit, "field 'payableDeposit'", TextView.class);
    target.payType = Utils.findRequiredViewAsType(source, R.id.pay_type, "field 'payType'", TextView.class);
    // One lookup serves both the field and the click method, so the description used in errors
    // names both.
    view = Utils.findRequiredView(source, R.id.agree_checkbox, "field 'agreeCheckbox' and method 'onViewClicked'");
    target.agreeCheckbox = Utils.castView(view, R.id.agree_checkbox, "field 'agreeCheckbox'", CheckBox.class);
    agreeView = view;
    // DebouncingOnClickListener ignores clicks that follow a handled one until the main thread
    // re-enables it, so rapid repeated taps do not each reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam checks that the clicked view is a CheckBox before passing it on, and throws
        // otherwise.
        target.onViewClicked(Utils.castParam(p0, "doClick", 0, "onViewClicked", 0, CheckBox.class));
      }
    });
    target.collectionAllBtn = Utils.findRequiredViewAsType(source, R.id.collection_all_btn, "field 'collectionAllBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RentalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userAccount = null;
    target.rentMineName = null;
    target.btnDecrease = null;
    target.etAmount = null;
    target.btnIncrease = null;
    target.payableDeposit = null;
    target.payType = null;
    target.agreeCheckbox = null;
    target.collectionAllBtn = null;

    // Removing the listener stops later clicks from calling into the activity, whose view fields
    // are now null.
    agreeView.setOnClickListener(null);
    agreeView = null;
  }
}

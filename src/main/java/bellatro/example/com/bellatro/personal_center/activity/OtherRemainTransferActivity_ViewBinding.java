/*
 * Binds the eight annotated views of OtherRemainTransferActivity by id when it is constructed, and
 * clears those references again in unbind; this is the binding ButterKnife.bind uses for that
 * activity.
 */
package bellatro.example.com.bellatro.personal_center.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import bellatro.example.com.bellatro.R;

public class OtherRemainTransferActivity_ViewBinding implements Unbinder {
  private OtherRemainTransferActivity target;

  @UiThread
  public OtherRemainTransferActivity_ViewBinding(OtherRemainTransferActivity target) {
    // Searches the whole window from its decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherRemainTransferActivity_ViewBinding(OtherRemainTransferActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type, so a layout mismatch fails at bind time.
    target.transferEdt = Utils.findRequiredViewAsType(source, R.id.old_password_edt, "field 'transferEdt'", EditText.class);
    target.amountEdt = Utils.findRequiredViewAsType(source, R.id.bank_name_edt, "field 'amountEdt'", EditText.class);
    target.paypassEdt = Utils.findRequiredViewAsType(source, R.id.repeat_password_edt, "field 'paypassEdt'", EditText.class);
    target.otherAccount = Utils.findRequiredViewAsType(source, R.id.other_account, "field 'otherAccount'", TextView.class);
    target.otherPhone = Utils.findRequiredViewAsType(source, R.id.other_phone, "field 'otherPhone'", TextView.class);
    target.confirmBtn = Utils.findRequiredViewAsType(source, R.id.confirm_btn, "field 'confirmBtn'", Button.class);
    target.otherAccountContainer = Utils.findRequiredViewAsType(source, R.id.other_account_container, "field 'otherAccountContainer'", LinearLayout.class);
    target.otherPhoneContainer = Utils.findRequiredViewAsType(source, R.id.other_phone_container, "field 'otherPhoneContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherRemainTransferActivity target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind every view field is null, so any later use of them fails.
    target.transferEdt = null;
    target.amountEdt = null;
    target.paypassEdt = null;
    target.otherAccount = null;
    target.otherPhone = null;
    target.confirmBtn = null;
    target.otherAccountContainer = null;
    target.otherPhoneContainer = null;
  }
}

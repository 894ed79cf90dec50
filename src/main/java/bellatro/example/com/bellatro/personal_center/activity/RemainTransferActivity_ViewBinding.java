/*
 * Ties each view field of RemainTransferActivity to its layout view by id, and clears those fields
 * again. The one-argument constructor uses the window's decor view as the search root. Each
 * findRequiredViewAsType finds the view under source and casts it to the given class; the quoted
 * string names the field in the error raised when the view is missing or of the wrong type. unbind
 * nulls target first, so a second call throws IllegalStateException.
 */
package bellatro.example.com.bellatro.personal_center.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import bellatro.example.com.bellatro.R;

public class RemainTransferActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind; null means the bindings were already cleared.
   */
  private RemainTransferActivity target;

  @UiThread
  public RemainTransferActivity_ViewBinding(RemainTransferActivity target) {
    // The decor view holds the whole window, so ids anywhere in the activity's layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemainTransferActivity_ViewBinding(RemainTransferActivity target, View source) {
    this.target = target;

    // Field names differ from ids: transferEdt uses old_password_edt, amountEdt uses bank_name_edt
    // and paypassEdt uses repeat_password_edt. The id, not the name, decides which view a field
    // gets.
    target.transferEdt = Utils.findRequiredViewAsType(source, R.id.old_password_edt, "field 'transferEdt'", EditText.class);
    target.amountEdt = Utils.findRequiredViewAsType(source, R.id.bank_name_edt, "field 'amountEdt'", EditText.class);
    target.paypassEdt = Utils.findRequiredViewAsType(source, R.id.repeat_password_edt, "field 'paypassEdt'", EditText.class);
    target.otherAccount = Utils.findRequiredViewAsType(source, R.id.other_account, "field 'otherAccount'", TextView.class);
    target.otherPhone = Utils.findRequiredViewAsType(source, R.id.other_phone, "field 'otherPhone'", TextView.class);
    target.confirmBtn = Utils.findRequiredViewAsType(source, R.id.confirm_btn, "field 'confirmBtn'", Button.class);
    target.otherAccountContainer = Utils.findRequiredViewAsType(source, R.id.other_account_container, "field 'otherAccountContainer'", LinearLayout.class);
    target.otherPhoneContainer = Utils.findRequiredViewAsType(source, R.id.other_phone_container, "field 'otherPhoneContainer'", LinearLayout.class);
    target.titleBackBtn = Utils.findRequiredViewAsType(source, R.id.title_back_btn, "field 'titleBackBtn'", ImageView.class);
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.scanBtn = Utils.findRequiredViewAsType(source, R.id.scan_btn, "field 'scanBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemainTransferActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled so the activity holds no views after unbinding.
    target.transferEdt = null;
    target.amountEdt = null;
    target.paypassEdt = null;
    target.otherAccount = null;
    target.otherPhone = null;
    target.confirmBtn = null;
    target.otherAccountContainer = null;
    target.otherPhoneContainer = null;
    target.titleBackBtn = null;
    target.centerTitle = null;
    target.scanBtn = null;
  }
}

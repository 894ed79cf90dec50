/*
 * Connects ModifyPayPasswordActivity to its layout. Six views are looked up in the root view and
 * cast to their field types, and the get-code and back views get debouncing listeners that forward
 * to onViewClicked. Those two views are stored so unbind can detach the listeners. unbind then
 * nulls every bound field and refuses a second call.
 */
package bellatro.example.com.bellatro.personal_center.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import bellatro.example.com.bellatro.R;

public class ModifyPayPasswordActivity_ViewBinding implements Unbinder {
  private ModifyPayPasswordActivity target;

  /**
   * Get-code view, kept only so unbind can remove its listener.
   */
  private View view2131231027;

  /**
   * Back view, kept only so unbind can remove its listener.
   */
  private View view2131231377;

  @UiThread
  public ModifyPayPasswordActivity_ViewBinding(ModifyPayPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPayPasswordActivity_ViewBinding(final ModifyPayPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    target.oldPasswordEdt = Utils.findRequiredViewAsType(source, R.id.old_password_edt, "field 'oldPasswordEdt'", EditText.class);
    // bankNameEdt is a required lookup, so the layout must contain bank_name_edt even though the
    // activity never reads the field.
    target.bankNameEdt = Utils.findRequiredViewAsType(source, R.id.bank_name_edt, "field 'bankNameEdt'", EditText.class);
    target.repeatPasswordEdt = Utils.findRequiredViewAsType(source, R.id.repeat_password_edt, "field 'repeatPasswordEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_verification_code, "field 'getVerificationCode' and method 'onViewClicked'");
    target.getVerificationCode = Utils.castView(view, R.id.get_verification_code, "field 'getVerificationCode'", TextView.class);
    view2131231027 = view;
    // Forwards the tapped view, whose id onViewClicked switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.phoneVerificationEdt = Utils.findRequiredViewAsType(source, R.id.phone_verification_edt, "field 'phoneVerificationEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.title_back_btn, "field 'titleBackBtn' and method 'onViewClicked'");
    target.titleBackBtn = Utils.castView(view, R.id.title_back_btn, "field 'titleBackBtn'", ImageView.class);
    view2131231377 = view;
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
    ModifyPayPasswordActivity target = this.target;
    // Nulling target right after this check makes any later unbind throw instead of repeating the
    // cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oldPasswordEdt = null;
    target.bankNameEdt = null;
    target.repeatPasswordEdt = null;
    target.getVerificationCode = null;
    target.phoneVerificationEdt = null;
    target.titleBackBtn = null;

    view2131231027.setOnClickListener(null);
    view2131231027 = null;
    view2131231377.setOnClickListener(null);
    view2131231377 = null;
  }
}

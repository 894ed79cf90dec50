/*
 * Connects ModifyLoginPasswordActivity to its layout. Each bound field is looked up in the root
 * view and cast to its type. The back, get-code and confirm views each get a debouncing listener
 * that forwards to onViewClicked. Those three views are kept in fields so that unbind can detach
 * their listeners as well as null the activity's fields; a second unbind call throws.
 */
package bellatro.example.com.bellatro.personal_center.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import bellatro.example.com.bellatro.R;

public class ModifyLoginPasswordActivity_ViewBinding implements Unbinder {
  private ModifyLoginPasswordActivity target;

  /**
   * Holds the confirm view so unbind can remove its listener.
   */
  private View view2131230915;

  /**
   * Holds the get-code view so unbind can remove its listener.
   */
  private View view2131231027;

  /**
   * Holds the back view so unbind can remove its listener.
   */
  private View view2131231377;

  @UiThread
  public ModifyLoginPasswordActivity_ViewBinding(ModifyLoginPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyLoginPasswordActivity_ViewBinding(final ModifyLoginPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup fails, naming the quoted field, when the view is absent or of another
    // type, so the layout ids and the fields must stay in step.
    target.oldPasswordEdt = Utils.findRequiredViewAsType(source, R.id.old_password_edt, "field 'oldPasswordEdt'", EditText.class);
    target.repeatPasswordEdt = Utils.findRequiredViewAsType(source, R.id.repeat_password_edt, "field 'repeatPasswordEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_verification_code, "field 'getVerificationCode' and method 'onViewClicked'");
    target.getVerificationCode = Utils.castView(view, R.id.get_verification_code, "field 'getVerificationCode'", TextView.class);
    view2131231027 = view;
    // The debouncing listener passes the tapped view on, and onViewClicked switches on that view's
    // id.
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
    target.newPasswordEdt = Utils.findRequiredViewAsType(source, R.id.new_password_edt, "field 'newPasswordEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'onViewClicked'");
    target.confirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'confirmBtn'", Button.class);
    view2131230915 = view;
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
    ModifyLoginPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oldPasswordEdt = null;
    target.repeatPasswordEdt = null;
    target.getVerificationCode = null;
    target.phoneVerificationEdt = null;
    target.titleBackBtn = null;
    target.newPasswordEdt = null;
    target.confirmBtn = null;

    // Detaching the listeners drops the views' references to the anonymous classes, which capture
    // the activity.
    view2131231027.setOnClickListener(null);
    view2131231027 = null;
    view2131231377.setOnClickListener(null);
    view2131231377 = null;
    view2131230915.setOnClickListener(null);
    view2131230915 = null;
  }
}

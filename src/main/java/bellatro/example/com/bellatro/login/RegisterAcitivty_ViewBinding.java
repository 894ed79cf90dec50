/*
 * Connects RegisterAcitivty's view fields and click handler to a view tree and undoes that on
 * unbind. The constructor looks up each id in source, failing if a view is missing or has the
 * wrong type, and assigns it to the activity's field. For the four clickable views it also keeps
 * its own reference and attaches a DebouncingOnClickListener that forwards to onViewClicked.
 * unbind works once: it clears the activity fields, detaches the listeners through the kept
 * references, and throws if called again.
 */
package bellatro.example.com.bellatro.login;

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
import bellatro.example.com.bellatro.widget.VerificationCodeView;

public class RegisterAcitivty_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is what makes a second unbind call throw.
   */
  private RegisterAcitivty target;

  /**
   * Kept separately so unbind can remove the listener after the activity's field has already been
   * set to null.
   */
  private View getVerificationCodeView;

  private View verificationImageView;

  private View collectionAllBtnView;

  private View backBtnView;

  @UiThread
  public RegisterAcitivty_ViewBinding(RegisterAcitivty target) {
    // Uses the window's decor view as root, so the layout must already be set; onCreate calls
    // setContentView before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterAcitivty_ViewBinding(final RegisterAcitivty target, View source) {
    this.target = target;

    View view;
    target.accountEdt = Utils.findRequiredViewAsType(source, R.id.account_edt, "field 'accountEdt'", EditText.class);
    target.phoneEdt = Utils.findRequiredViewAsType(source, R.id.phone_edt, "field 'phoneEdt'", EditText.class);
    target.phoneVerificationEdt = Utils.findRequiredViewAsType(source, R.id.phone_verification_edt, "field 'phoneVerificationEdt'", EditText.class);
    // The same view serves the field and the click binding; the description names both so a
    // missing id reports either use.
    view = Utils.findRequiredView(source, R.id.get_verification_code, "field 'getVerificationCode' and method 'onViewClicked'");
    target.getVerificationCode = Utils.castView(view, R.id.get_verification_code, "field 'getVerificationCode'", TextView.class);
    getVerificationCodeView = view;
    // The debouncing listener drops a rapid repeat click before it reaches onViewClicked, so one
    // tap does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.verificationEdt = Utils.findRequiredViewAsType(source, R.id.verification_edt, "field 'verificationEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.verification_image, "field 'verificationImage' and method 'onViewClicked'");
    target.verificationImage = Utils.castView(view, R.id.verification_image, "field 'verificationImage'", VerificationCodeView.class);
    verificationImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.passwordEdt = Utils.findRequiredViewAsType(source, R.id.password_edt, "field 'passwordEdt'", EditText.class);
    target.payPasswordEdt = Utils.findRequiredViewAsType(source, R.id.pay_password_edt, "field 'payPasswordEdt'", EditText.class);
    target.referrerIdEdt = Utils.findRequiredViewAsType(source, R.id.referrer_id_edt, "field 'referrerIdEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.collection_all_btn, "field 'collectionAllBtn' and method 'onViewClicked'");
    target.collectionAllBtn = Utils.castView(view, R.id.collection_all_btn, "field 'collectionAllBtn'", Button.class);
    collectionAllBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterAcitivty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field loop so the object is marked unbound even if a later step fails.
    this.target = null;

    target.accountEdt = null;
    target.phoneEdt = null;
    target.phoneVerificationEdt = null;
    target.getVerificationCode = null;
    target.verificationEdt = null;
    target.verificationImage = null;
    target.passwordEdt = null;
    target.payPasswordEdt = null;
    target.referrerIdEdt = null;
    target.collectionAllBtn = null;
    target.backBtn = null;

    // Removing the listeners drops the anonymous classes' reference to the activity held by each
    // view.
    getVerificationCodeView.setOnClickListener(null);
    getVerificationCodeView = null;
    verificationImageView.setOnClickListener(null);
    verificationImageView = null;
    collectionAllBtnView.setOnClickListener(null);
    collectionAllBtnView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}

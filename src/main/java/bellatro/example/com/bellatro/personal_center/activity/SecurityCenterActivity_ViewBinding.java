/*
 * For each of the five row ids it finds the view, casts it into the matching field of
 * SecurityCenterActivity, and keeps its own reference. It then installs a
 * DebouncingOnClickListener that forwards the tapped view to onViewClicked. unbind nulls target
 * first, then the activity fields, then removes each listener and drops its view reference; a
 * second unbind throws IllegalStateException.
 */
package bellatro.example.com.bellatro.personal_center.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import bellatro.example.com.bellatro.R;

public class SecurityCenterActivity_ViewBinding implements Unbinder {
  private SecurityCenterActivity target;

  /**
   * These are kept apart from the target's fields so unbind can still reach the views and remove
   * their listeners after those fields are nulled.
   */
  private View loginPasswordView;
  private View fundPasswordView;
  private View bindPhoneView;
  private View bindBankCardView;
  private View authenticationView;

  @UiThread
  public SecurityCenterActivity_ViewBinding(SecurityCenterActivity target) {
    // The decor view is used as the root so any id in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecurityCenterActivity_ViewBinding(final SecurityCenterActivity target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are done in two steps here because the raw view is also needed for the
    // listener. The message names both the field and the method for the error raised when the id
    // is missing.
    view = Utils.findRequiredView(source, R.id.login_password, "field 'loginPassword' and method 'onViewClicked'");
    target.loginPassword = Utils.castView(view, R.id.login_password, "field 'loginPassword'", RelativeLayout.class);
    loginPasswordView = view;
    // ButterKnife's debouncing listener ignores further clicks until its posted re-enable runs, so
    // a double tap opens one screen. The tapped view p0 is passed on so onViewClicked can switch
    // on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fund_password, "field 'fundPassword' and method 'onViewClicked'");
    target.fundPassword = Utils.castView(view, R.id.fund_password, "field 'fundPassword'", RelativeLayout.class);
    fundPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_phone, "field 'bindPhone' and method 'onViewClicked'");
    target.bindPhone = Utils.castView(view, R.id.bind_phone, "field 'bindPhone'", RelativeLayout.class);
    bindPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_bank_card, "field 'bindBankCard' and method 'onViewClicked'");
    target.bindBankCard = Utils.castView(view, R.id.bind_bank_card, "field 'bindBankCard'", RelativeLayout.class);
    bindBankCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.authentication, "field 'authentication' and method 'onViewClicked'");
    target.authentication = Utils.castView(view, R.id.authentication, "field 'authentication'", RelativeLayout.class);
    authenticationView = view;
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
    SecurityCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginPassword = null;
    target.fundPassword = null;
    target.bindPhone = null;
    target.bindBankCard = null;
    target.authentication = null;

    // Clearing each listener stops the views from keeping the activity reachable through the
    // anonymous classes that capture target.
    loginPasswordView.setOnClickListener(null);
    loginPasswordView = null;
    fundPasswordView.setOnClickListener(null);
    fundPasswordView = null;
    bindPhoneView.setOnClickListener(null);
    bindPhoneView = null;
    bindBankCardView.setOnClickListener(null);
    bindBankCardView = null;
    authenticationView.setOnClickListener(null);
    authenticationView = null;
  }
}

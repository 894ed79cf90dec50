/*
 * Connects a PersonalCenterActivity to the views in its layout. The constructor looks up each
 * required view under a root view, stores it in the matching activity field, and wires three of
 * those views to the activity's click handler. unbind() reverses every step. The three clickable
 * views are also kept in this object's own fields so their listeners can be detached after the
 * activity fields are cleared. The binding holds the activity until unbind() runs, and unbind()
 * may be called only once.
 */
package bellatro.example.com.bellatro.personal_center.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import bellatro.example.com.bellatro.R;

public class PersonalCenterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); a null value marks the binding as already cleared.
   */
  private PersonalCenterActivity target;

  private View view2131231128;

  private View view2131231104;

  private View view2131231129;

  @UiThread
  public PersonalCenterActivity_ViewBinding(PersonalCenterActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set before this constructor is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalCenterActivity_ViewBinding(final PersonalCenterActivity target, View source) {
    this.target = target;

    View view;
    // Throws an exception naming the field and method if the layout lacks this id, instead of
    // leaving the field null.
    view = Utils.findRequiredView(source, R.id.modify_head_img, "field 'modifyHeadImg' and method 'onViewClicked'");
    target.modifyHeadImg = Utils.castView(view, R.id.modify_head_img, "field 'modifyHeadImg'", RelativeLayout.class);
    view2131231128 = view;
    // The debouncing listener filters rapid repeat clicks before they reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_out_btn, "field 'loginOutBtn' and method 'onViewClicked'");
    target.loginOutBtn = Utils.castView(view, R.id.login_out_btn, "field 'loginOutBtn'", Button.class);
    view2131231104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.userHeadImg = Utils.findRequiredViewAsType(source, R.id.user_head_img, "field 'userHeadImg'", ImageView.class);
    target.userAccount = Utils.findRequiredViewAsType(source, R.id.user_account, "field 'userAccount'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.bank = Utils.findRequiredViewAsType(source, R.id.bank, "field 'bank'", TextView.class);
    target.alipay = Utils.findRequiredViewAsType(source, R.id.alipay, "field 'alipay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.modify_login_password, "field 'modifyLoginPassword' and method 'onViewClicked'");
    target.modifyLoginPassword = Utils.castView(view, R.id.modify_login_password, "field 'modifyLoginPassword'", RelativeLayout.class);
    view2131231129 = view;
    // Unlike the two listeners above, this one calls the no-argument onViewClicked, so the clicked
    // view is not passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalCenterActivity target = this.target;
    // A second unbind() fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.modifyHeadImg = null;
    target.loginOutBtn = null;
    target.userHeadImg = null;
    target.userAccount = null;
    target.phone = null;
    target.bank = null;
    target.alipay = null;
    target.modifyLoginPassword = null;

    // Listeners are removed through the stored view fields because the activity's own fields were
    // just set to null.
    view2131231128.setOnClickListener(null);
    view2131231128 = null;
    view2131231104.setOnClickListener(null);
    view2131231104 = null;
    view2131231129.setOnClickListener(null);
    view2131231129 = null;
  }
}

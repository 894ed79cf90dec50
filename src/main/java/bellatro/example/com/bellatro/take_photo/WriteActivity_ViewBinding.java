/*
 * Connects WriteActivity's bound fields and its two click handlers to views in the layout, and
 * undoes that wiring in unbind. The one-argument constructor searches from the window's decor
 * view; the two-argument one fills the seven text fields and the next button, sends debounced
 * clicks on next_btn to onViewClicked and on title_back_btn to onFinshClicekd. unbind clears the
 * fields and both listeners, and throws if called again.
 */
package bellatro.example.com.bellatro.take_photo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import bellatro.example.com.bellatro.R;

public class WriteActivity_ViewBinding implements Unbinder {
  private WriteActivity target;

  /**
   * Both clickable views are kept so unbind can remove their listeners; the back button has no
   * field on the target.
   */
  private View nextBtnView;

  private View titleBackBtnView;

  @UiThread
  public WriteActivity_ViewBinding(WriteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WriteActivity_ViewBinding(final WriteActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is missing or of another type, naming the field in
    // the message.
    target.accountEdt = Utils.findRequiredViewAsType(source, R.id.account_edt, "field 'accountEdt'", TextView.class);
    target.idCardEdt = Utils.findRequiredViewAsType(source, R.id.id_card_edt, "field 'idCardEdt'", TextView.class);
    target.phoneEdt = Utils.findRequiredViewAsType(source, R.id.phone_edt, "field 'phoneEdt'", EditText.class);
    target.alipayEdt = Utils.findRequiredViewAsType(source, R.id.alipay_edt, "field 'alipayEdt'", EditText.class);
    target.bankNameEdt = Utils.findRequiredViewAsType(source, R.id.bank_name_edt, "field 'bankNameEdt'", EditText.class);
    target.bankNumberEdt = Utils.findRequiredViewAsType(source, R.id.bank_number_edt, "field 'bankNumberEdt'", EditText.class);
    target.bankAddressEdt = Utils.findRequiredViewAsType(source, R.id.bank_address_edt, "field 'bankAddressEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onViewClicked'");
    target.nextBtn = Utils.castView(view, R.id.next_btn, "field 'nextBtn'", Button.class);
    nextBtnView = view;
    // DebouncingOnClickListener drops repeat clicks on its own, separately from WriteActivity's
    // own isFastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The back button is looked up only to attach its listener; no field on the target receives
    // it.
    view = Utils.findRequiredView(source, R.id.title_back_btn, "method 'onFinshClicekd'");
    titleBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinshClicekd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WriteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw the exception above.
    this.target = null;

    target.accountEdt = null;
    target.idCardEdt = null;
    target.phoneEdt = null;
    target.alipayEdt = null;
    target.bankNameEdt = null;
    target.bankNumberEdt = null;
    target.bankAddressEdt = null;
    target.nextBtn = null;

    // Listeners are removed so the views no longer call into a cleared activity.
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
    titleBackBtnView.setOnClickListener(null);
    titleBackBtnView = null;
  }
}

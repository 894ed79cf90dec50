/*
 * Connects TradingSellActivity's annotated fields and click handlers to the views of its layout.
 * The constructor looks up each view by id under the source view and stores it in the matching
 * field of the target. It gives the Alipay copy, bank copy and confirm views ButterKnife's
 * DebouncingOnClickListener, which forwards a tap to the activity's handler. Those three views are
 * also kept in their own fields, so unbind can detach their listeners after nulling every view
 * field on the activity. unbind may run only once per binding.
 */
package bellatro.example.com.bellatro.c2c.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import bellatro.example.com.bellatro.R;

public class TradingSellActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null here marks the binding as released.
   */
  private TradingSellActivity target;

  /**
   * These three fields hold the Alipay copy, bank copy and confirm views, in that order, so unbind
   * can remove their click listeners.
   */
  private View view2131230929;

  private View view2131230930;

  private View view2131231241;

  @UiThread
  public TradingSellActivity_ViewBinding(TradingSellActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set. In
    // the activity that holds, because ButterKnife.bind runs after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TradingSellActivity_ViewBinding(final TradingSellActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type, so a layout change fails here rather than as a later null.
    target.singleNumber = Utils.findRequiredViewAsType(source, R.id.single_number, "field 'singleNumber'", TextView.class);
    target.unitPrice = Utils.findRequiredViewAsType(source, R.id.unit_price, "field 'unitPrice'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
    target.totalPriceRmb = Utils.findRequiredViewAsType(source, R.id.total_price_rmb, "field 'totalPriceRmb'", TextView.class);
    target.totalPriceUsd = Utils.findRequiredViewAsType(source, R.id.total_price_usd, "field 'totalPriceUsd'", TextView.class);
    target.realName = Utils.findRequiredViewAsType(source, R.id.real_name, "field 'realName'", TextView.class);
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneNumber'", TextView.class);
    target.aliPayNumber = Utils.findRequiredViewAsType(source, R.id.ali_pay_number, "field 'aliPayNumber'", TextView.class);
    // A clickable view is found once, cast to the field's type, and then wired to the handler
    // named in the lookup description.
    view = Utils.findRequiredView(source, R.id.copy_alipay_btn, "field 'copyAlipayBtn' and method 'onCopyAlipayBtnClicked'");
    target.copyAlipayBtn = Utils.castView(view, R.id.copy_alipay_btn, "field 'copyAlipayBtn'", TextView.class);
    view2131230929 = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has re-enabled
    // it after the previous click. onViewClicked adds its own fast-click check on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCopyAlipayBtnClicked();
      }
    });
    target.tradeBankName = Utils.findRequiredViewAsType(source, R.id.trade_bank_name, "field 'tradeBankName'", TextView.class);
    target.tradeBankNumber = Utils.findRequiredViewAsType(source, R.id.trade_bank_number, "field 'tradeBankNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.copy_bank_number_btn, "field 'copyBankNumberBtn' and method 'onCopyBankNumberBtnClicked'");
    target.copyBankNumberBtn = Utils.castView(view, R.id.copy_bank_number_btn, "field 'copyBankNumberBtn'", TextView.class);
    view2131230930 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCopyBankNumberBtnClicked();
      }
    });
    target.tradeBankLocation = Utils.findRequiredViewAsType(source, R.id.trade_bank_location, "field 'tradeBankLocation'", TextView.class);
    target.statue = Utils.findRequiredViewAsType(source, R.id.statue, "field 'statue'", TextView.class);
    target.uploadImg = Utils.findRequiredViewAsType(source, R.id.upload_img, "field 'uploadImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rent_now_btn, "field 'rentNowBtn' and method 'onViewClicked'");
    target.rentNowBtn = Utils.castView(view, R.id.rent_now_btn, "field 'rentNowBtn'", Button.class);
    view2131231241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TradingSellActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.singleNumber = null;
    target.unitPrice = null;
    target.amount = null;
    target.totalPriceRmb = null;
    target.totalPriceUsd = null;
    target.realName = null;
    target.phoneNumber = null;
    target.aliPayNumber = null;
    target.copyAlipayBtn = null;
    target.tradeBankName = null;
    target.tradeBankNumber = null;
    target.copyBankNumberBtn = null;
    target.tradeBankLocation = null;
    target.statue = null;
    target.uploadImg = null;
    target.rentNowBtn = null;

    // Listeners are removed through the stored views, because the activity's fields were just set
    // to null.
    view2131230929.setOnClickListener(null);
    view2131230929 = null;
    view2131230930.setOnClickListener(null);
    view2131230930 = null;
    view2131231241.setOnClickListener(null);
    view2131231241 = null;
  }
}

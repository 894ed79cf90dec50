/*
 * Connects a TradingBuyActivity to its layout with ButterKnife. The constructor finds seventeen
 * views by id and stores them in the activity's fields. Five of them (the two copy buttons, the
 * upload placeholder, the uploaded image and the submit button) get listeners that pass the tapped
 * view to the activity's onViewClicked. unbind clears the fields and the listeners and may run
 * only once. The layout must already be set when the constructor runs.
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

public class TradingBuyActivity_ViewBinding implements Unbinder {
  private TradingBuyActivity target;

  /**
   * Each of these holds one of the five views given a click listener, so that unbind can detach it
   * later.
   */
  private View view2131230929;

  private View view2131231448;

  private View view2131231241;

  private View view2131231447;

  private View view2131230930;

  @UiThread
  public TradingBuyActivity_ViewBinding(TradingBuyActivity target) {
    // Searches from the decor view, so setContentView must run first, as it does in onCreate
    // before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TradingBuyActivity_ViewBinding(final TradingBuyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when a view is missing or has another type, and names the
    // field in the message. A layout lacking any of these ids therefore fails at bind time rather
    // than later.
    target.singleNumber = Utils.findRequiredViewAsType(source, R.id.single_number, "field 'singleNumber'", TextView.class);
    target.unitPrice = Utils.findRequiredViewAsType(source, R.id.unit_price, "field 'unitPrice'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
    target.totalPriceRmb = Utils.findRequiredViewAsType(source, R.id.total_price_rmb, "field 'totalPriceRmb'", TextView.class);
    target.totalPriceUsd = Utils.findRequiredViewAsType(source, R.id.total_price_usd, "field 'totalPriceUsd'", TextView.class);
    target.realName = Utils.findRequiredViewAsType(source, R.id.real_name, "field 'realName'", TextView.class);
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneNumber'", TextView.class);
    target.aliPayNumber = Utils.findRequiredViewAsType(source, R.id.ali_pay_number, "field 'aliPayNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.copy_alipay_btn, "field 'copyAlipayBtn' and method 'onViewClicked'");
    target.copyAlipayBtn = Utils.castView(view, R.id.copy_alipay_btn, "field 'copyAlipayBtn'", TextView.class);
    view2131230929 = view;
    // Passing p0 lets the activity's single handler switch on the view id. The debouncing listener
    // ignores a repeat tap that arrives before the first is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tradeBankName = Utils.findRequiredViewAsType(source, R.id.trade_bank_name, "field 'tradeBankName'", TextView.class);
    target.tradeBankNumber = Utils.findRequiredViewAsType(source, R.id.trade_bank_number, "field 'tradeBankNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.copy_bank_number_btn, "field 'copyBankNumberBtn' and method 'onViewClicked'");
    target.copyBankNumberBtn = Utils.castView(view, R.id.copy_bank_number_btn, "field 'copyBankNumberBtn'", TextView.class);
    view2131230930 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tradeBankLocation = Utils.findRequiredViewAsType(source, R.id.trade_bank_location, "field 'tradeBankLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.upload_img_btn, "field 'uploadImgBtn' and method 'onViewClicked'");
    target.uploadImgBtn = Utils.castView(view, R.id.upload_img_btn, "field 'uploadImgBtn'", ImageView.class);
    view2131231448 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_img, "field 'uploadImg' and method 'onViewClicked'");
    // The activity's init may later replace this listener when a voucher already exists, so a tap
    // on uploadImg does not always reach onViewClicked.
    target.uploadImg = Utils.castView(view, R.id.upload_img, "field 'uploadImg'", ImageView.class);
    view2131231447 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rent_now_btn, "field 'rentNowBtn' and method 'onViewClicked'");
    target.rentNowBtn = Utils.castView(view, R.id.rent_now_btn, "field 'rentNowBtn'", Button.class);
    view2131231241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.statue = Utils.findRequiredViewAsType(source, R.id.statue, "field 'statue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TradingBuyActivity target = this.target;
    // target is cleared before the fields, so a second call throws instead of nulling everything
    // again.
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
    target.uploadImgBtn = null;
    target.uploadImg = null;
    target.rentNowBtn = null;
    target.statue = null;

    // Listeners are removed before the references are dropped. On uploadImg this also clears
    // whatever listener init put in place of the bound one.
    view2131230929.setOnClickListener(null);
    view2131230929 = null;
    view2131230930.setOnClickListener(null);
    view2131230930 = null;
    view2131231448.setOnClickListener(null);
    view2131231448 = null;
    view2131231447.setOnClickListener(null);
    view2131231447 = null;
    view2131231241.setOnClickListener(null);
    view2131231241 = null;
  }
}

/*
 * The constructor looks up each view id under source and stores it in the activity's field. For
 * the three clickable views it also keeps the view and sets a click listener that calls the
 * activity's handler, and unbind reverses all of this. Every lookup is required, so the layout
 * must already be inflated and contain all nine ids.
 */
package bellatro.example.com.bellatro.home.activity;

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

/**
 * Written by hand in the form ButterKnife 8 generates (the build runs no annotation processors).
 * Connects the views of ExchangeActivity's layout to its fields and click handlers.
 */
public class ExchangeActivity_ViewBinding implements Unbinder {
  private ExchangeActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners after the target's
   * fields are cleared.
   */
  private View titleBackBtnView;

  private View recordView;

  private View collectionAllBtnView;

  @UiThread
  public ExchangeActivity_ViewBinding(ExchangeActivity target) {
    // Searches the whole window's decor view, so ids anywhere in the activity's content are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeActivity_ViewBinding(final ExchangeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming this description when the id is absent;
    // castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.title_back_btn, "field 'titleBackBtn' and method 'onBackViewClicked'");
    target.titleBackBtn = Utils.castView(view, R.id.title_back_btn, "field 'titleBackBtn'", ImageView.class);
    titleBackBtnView = view;
    // DebouncingOnClickListener drops further clicks on any debounced view until the main thread
    // runs the re-enable it posts, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.record, "field 'record' and method 'onRecordViewClicked'");
    target.record = Utils.castView(view, R.id.record, "field 'record'", TextView.class);
    recordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecordViewClicked();
      }
    });
    // Views without click handlers are found and type-checked in one step.
    target.coinLogo = Utils.findRequiredViewAsType(source, R.id.coin_logo, "field 'coinLogo'", ImageView.class);
    target.coinName = Utils.findRequiredViewAsType(source, R.id.coin_name, "field 'coinName'", TextView.class);
    target.otherCoinCurrentMarket = Utils.findRequiredViewAsType(source, R.id.other_coin_current_market, "field 'otherCoinCurrentMarket'", TextView.class);
    target.exchangeCoin = Utils.findRequiredViewAsType(source, R.id.exchange_coin, "field 'exchangeCoin'", EditText.class);
    target.exchangeToOurAmount = Utils.findRequiredViewAsType(source, R.id.exchange_to_our_amount, "field 'exchangeToOurAmount'", TextView.class);
    target.inputPassEdt = Utils.findRequiredViewAsType(source, R.id.input_pass_edt, "field 'inputPassEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.collection_all_btn, "field 'collectionAllBtn' and method 'onViewClicked'");
    target.collectionAllBtn = Utils.castView(view, R.id.collection_all_btn, "field 'collectionAllBtn'", Button.class);
    collectionAllBtnView = view;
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
    ExchangeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so a second unbind throws instead of clearing twice.
    this.target = null;

    target.titleBackBtn = null;
    target.record = null;
    target.coinLogo = null;
    target.coinName = null;
    target.otherCoinCurrentMarket = null;
    target.exchangeCoin = null;
    target.exchangeToOurAmount = null;
    target.inputPassEdt = null;
    target.collectionAllBtn = null;

    // Listeners are removed so the views no longer reference the activity through them.
    titleBackBtnView.setOnClickListener(null);
    titleBackBtnView = null;
    recordView.setOnClickListener(null);
    recordView = null;
    collectionAllBtnView.setOnClickListener(null);
    collectionAllBtnView = null;
  }
}

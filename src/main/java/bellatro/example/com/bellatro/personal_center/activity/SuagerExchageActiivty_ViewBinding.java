/*
 * Binds each view field of SuagerExchageActiivty to its view by id and connects the record and
 * submit clicks to onRecordViewClicked and onViewClicked. The constructor fills the fields and
 * keeps the two clickable views so that unbind can later remove their listeners; unbind then nulls
 * every field. unbind may run only once: it clears target first, and a second call finds it null
 * and throws.
 */
package bellatro.example.com.bellatro.personal_center.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import bellatro.example.com.bellatro.R;

public class SuagerExchageActiivty_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it becomes null after unbind, which is how a second unbind is detected.
   */
  private SuagerExchageActiivty target;

  /**
   * Kept only so that unbind can remove the click listener set here.
   */
  private View recordView;

  private View collectionAllBtnView;

  @UiThread
  public SuagerExchageActiivty_ViewBinding(SuagerExchageActiivty target) {
    // With only the activity given, views are looked up under the window's decor view, which holds
    // the whole content of the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuagerExchageActiivty_ViewBinding(final SuagerExchageActiivty target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: if the id is missing or the view has another type, binding fails
    // here with an exception naming the field.
    target.titleBackBtn = Utils.findRequiredViewAsType(source, R.id.title_back_btn, "field 'titleBackBtn'", ImageView.class);
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.availableCoinTv = Utils.findRequiredViewAsType(source, R.id.available_coin_tv, "field 'availableCoinTv'", TextView.class);
    // The record view is both a field and a click target, so it is found once, cast for the field
    // and then given a listener.
    view = Utils.findRequiredView(source, R.id.record, "field 'record' and method 'onRecordViewClicked'");
    target.record = Utils.castView(view, R.id.record, "field 'record'", TextView.class);
    recordView = view;
    // DebouncingOnClickListener drops clicks that follow too quickly after one it accepted, so a
    // double tap opens a single record screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRecordViewClicked();
      }
    });
    target.availableCoin = Utils.findRequiredViewAsType(source, R.id.available_coin, "field 'availableCoin'", TextView.class);
    target.coinLogo = Utils.findRequiredViewAsType(source, R.id.coin_logo, "field 'coinLogo'", ImageView.class);
    target.coinName = Utils.findRequiredViewAsType(source, R.id.coin_name, "field 'coinName'", TextView.class);
    target.otherCoinCurrentMarket = Utils.findRequiredViewAsType(source, R.id.other_coin_current_market, "field 'otherCoinCurrentMarket'", TextView.class);
    target.chooseCoinContainer = Utils.findRequiredViewAsType(source, R.id.choose_coin_container, "field 'chooseCoinContainer'", RelativeLayout.class);
    target.exchangeCoin = Utils.findRequiredViewAsType(source, R.id.exchange_coin, "field 'exchangeCoin'", EditText.class);
    target.myCoinLogo = Utils.findRequiredViewAsType(source, R.id.my_coin_logo, "field 'myCoinLogo'", ImageView.class);
    target.myCoinName = Utils.findRequiredViewAsType(source, R.id.my_coin_name, "field 'myCoinName'", TextView.class);
    target.myCoinCurrentMarket = Utils.findRequiredViewAsType(source, R.id.my_coin_current_market, "field 'myCoinCurrentMarket'", TextView.class);
    target.exchangeToOurAmount = Utils.findRequiredViewAsType(source, R.id.exchange_to_our_amount, "field 'exchangeToOurAmount'", TextView.class);
    target.inputPassEdt = Utils.findRequiredViewAsType(source, R.id.input_pass_edt, "field 'inputPassEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.collection_all_btn, "field 'collectionAllBtn' and method 'onViewClicked'");
    target.collectionAllBtn = Utils.castView(view, R.id.collection_all_btn, "field 'collectionAllBtn'", Button.class);
    collectionAllBtnView = view;
    // The same debouncing keeps a quick double tap on the submit button from calling onViewClicked
    // twice; onViewClicked itself makes no such check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuagerExchageActiivty target = this.target;
    // Reading target into a local and nulling the field first makes a second call fail at once
    // instead of clearing everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackBtn = null;
    target.centerTitle = null;
    target.availableCoinTv = null;
    target.record = null;
    target.availableCoin = null;
    target.coinLogo = null;
    target.coinName = null;
    target.otherCoinCurrentMarket = null;
    target.chooseCoinContainer = null;
    target.exchangeCoin = null;
    target.myCoinLogo = null;
    target.myCoinName = null;
    target.myCoinCurrentMarket = null;
    target.exchangeToOurAmount = null;
    target.inputPassEdt = null;
    target.collectionAllBtn = null;
    target.refreshLayout = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the activity.
    recordView.setOnClickListener(null);
    recordView = null;
    collectionAllBtnView.setOnClickListener(null);
    collectionAllBtnView = null;
  }
}

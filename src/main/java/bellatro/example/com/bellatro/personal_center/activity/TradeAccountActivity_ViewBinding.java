/*
 * Connects TradeAccountActivity's view fields to views found under a root view, and sends clicks
 * on the recharge, withdraw and all-records views to the activity's onViewClicked. The
 * one-argument constructor searches the window's decor view. The two-argument constructor looks up
 * each view by id and fails if a view is absent or has the wrong type. The three clickable views
 * are kept in fields so that unbind can detach their listeners after nulling the activity's
 * fields. unbind may run only once.
 */
package bellatro.example.com.bellatro.personal_center.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import bellatro.example.com.bellatro.R;

public class TradeAccountActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind. Once it is null, the bindings count as cleared, so a second
     * unbind throws.
     */
    private TradeAccountActivity target;

    /**
     * The three fields below keep the clickable views so that unbind can remove their listeners
     * after the activity's references are gone.
     */
    private View view2131231222;
    private View view2131231468;
    private View view2131230814;

    @UiThread
    public TradeAccountActivity_ViewBinding(TradeAccountActivity target) {
        // The decor view is the root of the whole window, so every id below is searched across the
        // activity's full content. The content view must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TradeAccountActivity_ViewBinding(final TradeAccountActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is not found or the view is not a
        // RecyclerView. The quoted text names the field in that error message.
        target.tradeAccountRecyclerView = Utils.findRequiredViewAsType(source, R.id.trade_account_recyclerView, "field 'tradeAccountRecyclerView'", RecyclerView.class);
        // The view is found once as a plain View, then cast for the field and also kept for the
        // listener, so the field and the click target are the same object.
        view = Utils.findRequiredView(source, R.id.recharge_btn, "field 'rechargeBtn' and method 'onViewClicked'");
        target.rechargeBtn = Utils.castView(view, R.id.recharge_btn, "field 'rechargeBtn'", RelativeLayout.class);
        view2131231222 = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // calls onViewClicked once. All three buttons share that handler, which must tell them
        // apart by the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.withdraw_btn, "field 'withdrawBtn' and method 'onViewClicked'");
        target.withdrawBtn = Utils.castView(view, R.id.withdraw_btn, "field 'withdrawBtn'", RelativeLayout.class);
        view2131231468 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.coinName = Utils.findRequiredViewAsType(source, R.id.coin_name, "field 'coinName'", TextView.class);
        target.availableTv = Utils.findRequiredViewAsType(source, R.id.available_tv, "field 'availableTv'", TextView.class);
        target.availableCoin = Utils.findRequiredViewAsType(source, R.id.available_coin, "field 'availableCoin'", TextView.class);
        target.lockingTv = Utils.findRequiredViewAsType(source, R.id.locking_tv, "field 'lockingTv'", TextView.class);
        target.lockingCoin = Utils.findRequiredViewAsType(source, R.id.locking_coin, "field 'lockingCoin'", TextView.class);
        target.equivalentTv = Utils.findRequiredViewAsType(source, R.id.equivalent_tv, "field 'equivalentTv'", TextView.class);
        target.equivalentCoin = Utils.findRequiredViewAsType(source, R.id.equivalent_coin, "field 'equivalentCoin'", TextView.class);
        target.valuation = Utils.findRequiredViewAsType(source, R.id.valuation, "field 'valuation'", TextView.class);
        target.valuationCny = Utils.findRequiredViewAsType(source, R.id.valuation_cny, "field 'valuationCny'", TextView.class);
        view = Utils.findRequiredView(source, R.id.all_record_btn, "field 'allRecordBtn' and method 'onViewClicked'");
        // Unlike the recharge and withdraw views, which are cast to RelativeLayout, this one is
        // cast to TextView.
        target.allRecordBtn = Utils.castView(view, R.id.all_record_btn, "field 'allRecordBtn'", TextView.class);
        view2131230814 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.scrollViewContainer = Utils.findRequiredViewAsType(source, R.id.scrollView_container, "field 'scrollViewContainer'", NestedScrollView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.cashCoin = Utils.findRequiredViewAsType(source, R.id.cash_coin, "field 'cashCoin'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TradeAccountActivity target = this.target;
        // This guard makes unbind single-use. The target field is the only marker of whether the
        // bindings are still live.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tradeAccountRecyclerView = null;
        target.rechargeBtn = null;
        target.withdrawBtn = null;
        target.coinName = null;
        target.availableTv = null;
        target.availableCoin = null;
        target.lockingTv = null;
        target.lockingCoin = null;
        target.equivalentTv = null;
        target.equivalentCoin = null;
        target.valuation = null;
        target.valuationCny = null;
        target.allRecordBtn = null;
        target.scrollViewContainer = null;
        target.refreshLayout = null;
        target.cashCoin = null;

        // Each anonymous listener captures the final target, so its listener is removed here.
        // Otherwise the views would keep the activity reachable for as long as they live.
        view2131231222.setOnClickListener(null);
        view2131231222 = null;
        view2131231468.setOnClickListener(null);
        view2131231468 = null;
        view2131230814.setOnClickListener(null);
        view2131230814 = null;
    }
}

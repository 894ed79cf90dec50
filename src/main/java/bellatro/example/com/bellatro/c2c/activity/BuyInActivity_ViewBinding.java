/*
 * Connects BuyInActivity's @BindView fields and its confirm-button click to views in a layout, and
 * clears them again in unbind. The constructor looks up each view by id through ButterKnife's
 * Utils, which throws if a view is missing or has the wrong type. unbind nulls the fields and
 * removes the click listener, and it may be called only once.
 */
package bellatro.example.com.bellatro.c2c.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import bellatro.example.com.bellatro.R;

public class BuyInActivity_ViewBinding implements Unbinder {
    private BuyInActivity target;

    /**
     * Holds the confirm button so unbind can remove its click listener.
     */
    private View view2131230915;

    @UiThread
    public BuyInActivity_ViewBinding( BuyInActivity target ) {
        // Searches the activity's whole decor view, so setContentView must already have run.
        this( target, target.getWindow().getDecorView() );
    }

    @UiThread
    public BuyInActivity_ViewBinding( final BuyInActivity target, View source ) {
        this.target = target;

        View view;
        target.amount_tv = Utils.findRequiredViewAsType( source, R.id.amount, "field 'amount_tv'", TextView.class );
        target.money = Utils.findRequiredViewAsType( source, R.id.money, "field 'money'", TextView.class );
        target.valuation = Utils.findRequiredViewAsType( source, R.id.valuation, "field 'valuation'", TextView.class );
        // The confirm view is looked up once and used for both the confirmBtn field and the click
        // handler.
        view = Utils.findRequiredView( source, R.id.confirm_btn, "field 'confirmBtn' and method 'onViewClicked'" );
        target.confirmBtn = Utils.castView( view, R.id.confirm_btn, "field 'confirmBtn'", Button.class );
        view2131230915 = view;
        // ButterKnife's DebouncingOnClickListener drops a click that arrives while a previous one
        // is still pending, then calls onViewClicked.
        view.setOnClickListener( new DebouncingOnClickListener() {
            @Override
            public void doClick( View clicked ) {
                target.onViewClicked();
            }
        } );
        target.totalPriceUsd = Utils.findRequiredViewAsType( source, R.id.total_price_usd, "field 'totalPriceUsd'", TextView.class );
        target.unitPriceRmb = Utils.findRequiredViewAsType( source, R.id.unit_price_rmb, "field 'unitPriceRmb'", TextView.class );
        target.time = Utils.findRequiredViewAsType( source, R.id.time, "field 'time'", TextView.class );
    }

    @Override
    @CallSuper
    public void unbind() {
        BuyInActivity target = this.target;
        // target also acts as the bound flag: it is null after the first unbind, so a second call
        // throws.
        if (target == null) throw new IllegalStateException( "Bindings already cleared." );
        this.target = null;

        target.amount_tv = null;
        target.money = null;
        target.valuation = null;
        target.confirmBtn = null;
        target.totalPriceUsd = null;
        target.unitPriceRmb = null;
        target.time = null;

        view2131230915.setOnClickListener( null );
        view2131230915 = null;
    }
}

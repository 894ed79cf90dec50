/*
 * Finds TrendActivity's two LineChart views by id under the given root and stores them in the
 * activity's fields. When no root is given, the window's decor view is used. unbind clears both
 * fields and may be called only once.
 */
package bellatro.example.com.bellatro.c2c.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;

import bellatro.example.com.bellatro.R;

public class TrendActivity_ViewBinding implements Unbinder {
  private TrendActivity target;

  @UiThread
  public TrendActivity_ViewBinding(TrendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrendActivity_ViewBinding(TrendActivity target, View source) {
    this.target = target;

    target.marketValueChart = Utils.findRequiredViewAsType(source, R.id.market_value_chart, "field 'marketValueChart'", LineChart.class);
    target.tradeValueChart = Utils.findRequiredViewAsType(source, R.id.trade_value_chart, "field 'tradeValueChart'", LineChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrendActivity target = this.target;
    // A second call throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.marketValueChart = null;
    target.tradeValueChart = null;
  }
}

/*
 * Looks up the pie chart and the two recycler views of AssetStatisticsActivity by id and writes
 * them into its fields, then nulls them in unbind. The single-argument constructor uses the
 * activity's decor view as the search root. findRequiredViewAsType fails when an id is missing or
 * the view has a different type.
 */
package bellatro.example.com.bellatro.personal_center.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;

import bellatro.example.com.bellatro.R;

/*资产统计*/
public class AssetStatisticsActivity_ViewBinding implements Unbinder {
  private AssetStatisticsActivity target;

  @UiThread
  public AssetStatisticsActivity_ViewBinding(AssetStatisticsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssetStatisticsActivity_ViewBinding(AssetStatisticsActivity target, View source) {
    this.target = target;

    target.chart = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'chart'", PieChart.class);
    target.coinTypeRecyclerView = Utils.findRequiredViewAsType(source, R.id.coin_type_recyclerView, "field 'coinTypeRecyclerView'", RecyclerView.class);
    target.coinTodayRecyclerView = Utils.findRequiredViewAsType(source, R.id.coin_today_recyclerView, "field 'coinTodayRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssetStatisticsActivity target = this.target;
    // A second unbind throws here, because the first one already released the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chart = null;
    target.coinTypeRecyclerView = null;
    target.coinTodayRecyclerView = null;
  }
}

/*
 * Builds an asset-statistics screen with a donut pie chart of six fixed slices and two lists: a
 * two-column grid of coin types and a single-column list of today's prices. onCreate binds the
 * views through ButterKnife. init then configures the chart, loads its slice data and fills both
 * lists with numbered strings. The activity registers itself as the chart's selection listener.
 */
package bellatro.example.com.bellatro.personal_center.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

import bellatro.example.com.bellatro.MyStatueBarActivity;
import bellatro.example.com.bellatro.R;
import bellatro.example.com.bellatro.adapter.AssetsCoinTypeAdapter;
import bellatro.example.com.bellatro.adapter.AssetsTodayCoinAdapter;

/*资产统计*/
public class AssetStatisticsActivity extends MyStatueBarActivity implements OnChartValueSelectedListener {

    @BindView(R.id.chart1)
    PieChart chart;
    @BindView(R.id.coin_type_recyclerView)
    RecyclerView coinTypeRecyclerView;
    @BindView(R.id.coin_today_recyclerView)
    RecyclerView coinTodayRecyclerView;

    private AssetsTodayCoinAdapter todayCoinAdapter;
    private AssetsCoinTypeAdapter assetsCoinTypeAdapter;
    private List todayCoinList;
    private List coinTypeList;

    List<PieEntry> entries;

    /**
     * Slice colours are applied in order; with six entries, only the first six colours are used.
     */
    public static final int[] PIE_COLORS = {
            Color.rgb(241, 179, 78),
            Color.rgb(16, 142, 233),
            Color.rgb(67, 187, 210),
            Color.rgb(101, 67, 210),
            Color.rgb(54, 169, 229),
            Color.rgb(74, 179, 92),
            Color.rgb(189, 210, 90),
            Color.rgb(245, 234, 105)
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assets_statistics);
        // Binding has to happen before init, because every init step touches the bound chart or
        // recycler views, which are null until then.
        ButterKnife.bind(this);
        init();
    }

    private void init() {

        initView();

        initChart();

        setData();

        initData();
    }

    private void initView() {
        coinTypeRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        coinTodayRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        coinTodayRecyclerView.setEnabled(false);
    }

    private void initData() {
        coinTypeList = new ArrayList();
        // Eight entries, the strings "0" to "7", feed the coin-type grid; with two columns this
        // gives four rows.
        for (int i = 0; i < 8; i++) {
            coinTypeList.add("" + i);
        }
        assetsCoinTypeAdapter = new AssetsCoinTypeAdapter(R.layout.item_assets_statistic_coin_type, coinTypeList);
        coinTypeRecyclerView.setAdapter(assetsCoinTypeAdapter);

        todayCoinList = new ArrayList();
        // Five entries, "0" to "4", fill the single-column price list.
        for (int i = 0; i < 5; i++) {
            todayCoinList.add("" + i);
        }
        todayCoinAdapter = new AssetsTodayCoinAdapter(R.layout.item_today_coin_price, todayCoinList);
        coinTodayRecyclerView.setAdapter(todayCoinAdapter);

    }

    private void initChart() {


        // In percent mode each slice shows its share of the total. Combined with the
        // PercentFormatter set in setData, BTC's 600 out of the 1630 total displays as about 36.8
        // %.
        chart.setUsePercentValues(true);
        chart.getDescription().setEnabled(false);
        chart.setExtraOffsets(5, 10, 5, 5);

        chart.setDragDecelerationFrictionCoef(0.95f);


        chart.setDrawHoleEnabled(true);
        chart.setHoleColor(Color.WHITE);

        chart.setTransparentCircleColor(Color.WHITE);
        chart.setTransparentCircleAlpha(110);

        // Both radii are percentages of the pie radius, so a 3-percent band of the translucent
        // white ring (alpha 110) shows around the 58-percent hole.
        chart.setHoleRadius(58f);
        chart.setTransparentCircleRadius(61f);

        chart.setDrawCenterText(true);

        chart.setRotationAngle(0);
        // enable rotation of the chart by touch
        chart.setRotationEnabled(true);
        chart.setHighlightPerTapEnabled(true);

        chart.setOnChartValueSelectedListener(this);

        // Slices grow in along the Y axis over 1400 ms with ease-in-out timing.
        chart.animateY(1400, Easing.EaseInOutQuad);

        Legend l = chart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);
        // The legend stays hidden; the alignment and spacing settings above only matter if it is
        // enabled again.
        l.setEnabled(false);

        chart.setEntryLabelColor(Color.WHITE);
        chart.setEntryLabelTextSize(10f);

    }

    private void setData() {

        ArrayList<PieEntry> entries = new ArrayList<>();

        entries.add(new PieEntry(600f, "BTC"));
        entries.add(new PieEntry(200f, "ETH"));
        entries.add(new PieEntry(350f, "XRP"));
        entries.add(new PieEntry(300f, "LTC"));
        entries.add(new PieEntry(100f, "BCH"));
        entries.add(new PieEntry(80f, "保证金"));


        PieDataSet dataSet = new PieDataSet(entries, "");

        dataSet.setDrawIcons(false);

        // No gap is drawn between slices, and a tapped slice moves 5 dp outward.
        dataSet.setSliceSpace(0f);
        dataSet.setSelectionShift(5f);


        dataSet.setColors(PIE_COLORS);



        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(10f);
        data.setValueTextColor(Color.WHITE);
        chart.setData(data);

        // Clearing highlights makes every slice start in place, and invalidate redraws the chart
        // with the new data.
        chart.highlightValues(null);

        chart.invalidate();

    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }
}

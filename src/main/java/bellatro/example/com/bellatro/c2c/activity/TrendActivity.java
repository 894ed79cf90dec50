/*
 * Hosts two line charts, market value and trade value, bound from the trend layout.
 * initMarketChartView builds seven sample market-value points and turns their price strings into
 * chart entries. It passes those entries, with a colour, fill drawable and legend name, to
 * updateOneLinehart. updateOneLinehart styles the chart through LineChartEntity and installs the
 * axis, value and marker formatters. Those formatters keep references to the date list, the
 * DecimalFormat and the unit, so changes to that list show on the next redraw.
 */
package bellatro.example.com.bellatro.c2c.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import bellatro.example.com.bellatro.MyStatueBarActivity;
import bellatro.example.com.bellatro.R;
import bellatro.example.com.bellatro.bean.MarketValueBean;
import bellatro.example.com.bellatro.chartentity.LineChartEntity;
import bellatro.example.com.bellatro.chartentity.NewMarkerView;

/**
 * 趋势图
 */
public class TrendActivity extends MyStatueBarActivity {

    @BindView(R.id.market_value_chart)
    LineChart marketValueChart;
    /**
     * Reused as the current item of the loop in initMarketChartView, so it holds the last sample
     * after the loop.
     */
    private MarketValueBean marketValueBeanEntity;
    private List<MarketValueBean> marketValueBeansList;
    /**
     * Chart entries built from the sample prices, with x always being the item's list index.
     */
    private List<Entry> values;
    /**
     * Four-decimal pattern shared by the axis, value and marker text, so 0.3 becomes "0.3000".
     */
    private DecimalFormat mFormat;
    private  DateFormat dateFormat;
    @BindView(R.id.trade_value_chart)
    LineChart tradeValueChart;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trend);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
    }


    /**
     * 市值
     */
    private void initMarketChartView() {
        marketValueBeansList = new ArrayList<>();
        // 模拟数据
        for(int i=0;i<7;i++){
            // Sample prices are i*0.1 as a double turned into text, so i = 3 yields
            // "0.30000000000000004", which parses to 0.3f. The dates run from "11-20" to "11-26".
            MarketValueBean marketValueBean = new MarketValueBean(i*0.1+"","11-2"+i);
            marketValueBeansList.add(marketValueBean);
        }

        values = new ArrayList<>();
        mFormat = new DecimalFormat("#0.0000");
        dateFormat = new SimpleDateFormat("yy-dd");

        for(int i=0;i<marketValueBeansList.size();i++){
            marketValueBeanEntity = marketValueBeansList.get(i);
            String marketValuePirce = marketValueBeanEntity.getMarketValuePirce();

            // A price that fails to parse is logged and plotted as 0. A null price leaves no point
            // at that x, and later points keep their own x and date.
            float marketValuePrice = 0;
            if(marketValuePirce != null){
                try{
                    marketValuePrice = Float.parseFloat(marketValuePirce);
                }catch (Exception e){
                    e.printStackTrace();
                }
                Entry yEntity = new Entry(i,marketValuePrice);
                values.add(yEntity);
            }
        }

        // One drawable, one colour and one legend name, matching the single line drawn.
        Drawable [] drawables = new Drawable[]{ContextCompat.getDrawable(this,R.drawable.chart_market_value_yellow)};
        int [] colors = new int[]{Color.parseColor("#CAA97E")};
        String [] legendNames = new String[]{getString(R.string.home_market_value)};
        String unit = "";
        updateOneLinehart(marketValueBeansList,marketValueChart,colors,drawables,unit,values,legendNames,mFormat);
    }


    /**
     * 添加一根折线并设置样式
     * @param pLineChart 折线图
     * @param pColor 线条、标注、数值的颜色
     * @param pDrawable 渐变色
     * @param yVals y轴的数据值
     * @param unit 单位
     * @param pLegendNames 标注
     */
    private void updateOneLinehart(final List<MarketValueBean> pDateStrs, LineChart pLineChart,
                                   int[] pColor, Drawable[] pDrawable, final String unit, List<Entry> yVals,
                                   String[] pLegendNames,final DecimalFormat mFormat) {
        // LineChartEntity takes an array of entry lists, one per line. The cast requires yVals to
        // be an ArrayList.
        List[] arrayLists = new ArrayList[1];
        arrayLists[0] = (ArrayList) yVals;
        // Axis text is grey #999999 at size 12.
        LineChartEntity lineChartEntity = new LineChartEntity(pLineChart, arrayLists, pLegendNames, pColor, Color.parseColor("#999999"), 12f);
        lineChartEntity.drawCircle(true);
        toggleFilled(lineChartEntity,pDrawable,pColor);
        lineChartEntity.setLineMode(LineDataSet.Mode.LINEAR);//直线
        //标注
        lineChartEntity.initLegend(Legend.LegendForm.CIRCLE, 12f, Color.parseColor("#999999"));
        lineChartEntity.updateLegendOrientation(Legend.LegendVerticalAlignment.TOP, Legend.LegendHorizontalAlignment.RIGHT, Legend.LegendOrientation.HORIZONTAL);

        lineChartEntity.setAxisFormatter(new IAxisValueFormatter() {

            @Override
            public String getFormattedValue(float value, AxisBase axis) {

                mFormat.format(value);
                // The axis position is truncated to an index into pDateStrs: 2.9 shows the date of
                // item 2, "11-22". Any index at or past the list size shows an empty label.
                int xValue = (int) value;
                int aValue = Math.abs(xValue);
                // "value" represents the position of the label on the axis (x or y)
                if(aValue<0){
                    return "";
                }
                if(aValue>= pDateStrs.size()){
                    return "";
                }
                return pDateStrs.get(aValue).getDate();//x轴显示的日期
            }
        }, new IAxisValueFormatter() {

            @Override
            public String getFormattedValue(float value, AxisBase axis) {

                // Y labels are the value in four decimals plus the unit, so 0.1 with an empty unit
                // gives "0.1000".
                String format = mFormat.format(value);
                return format+unit;//y轴显示的数字
            }
        });
        //数据值格式
        lineChartEntity.setDataValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                String format = mFormat.format(value);
                return format+unit;//数据点显示的数值
            }
        });
        final NewMarkerView markerView = new NewMarkerView(this,R.layout.custom_marker_view_layout,false);
        markerView.setCallBack(new NewMarkerView.CallBack() {
            @Override
            public void onCallBack(float e, String method) {
                // The marker text uses the date at the truncated x position, so e = 4.0 gives
                // "11-24日 " followed by the method string. It reads marketValueBeansList, which is
                // the same list initMarketChartView passes as pDateStrs.
                final int xValue = (int) e;
                if(xValue<0){
                    return;
                }
                if(xValue>pDateStrs.size()){
                    return;
                }

                // 显示的文字
                String datePriceStr = marketValueBeansList.get(xValue).getDate()+"日"+" "+method;
                markerView.getTvContent().setText(datePriceStr);
            }
        });
        lineChartEntity.setMarkView(markerView);
        // The data is read back from the chart after LineChartEntity has been built on it, and
        // value labels are then turned on.
        LineData lineData = (LineData) pLineChart.getData();
        lineData.setDrawValues(true);
    }


    /**
     * 线条颜色渐变
     */
    private void toggleFilled(LineChartEntity chartEntity, Drawable[] fillDrawableIds, int[] fillColors) {
        // From API 18 the fill uses the gradient drawables, and older versions get flat fill
        // colours instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            chartEntity.toggleFilled(fillDrawableIds,null,true);
        } else {
            chartEntity.toggleFilled(null,fillColors,true);
        }
    }
}

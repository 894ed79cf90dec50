/*
 * Wraps a LineChart. The constructor turns each point list into a coloured data set, gathers them
 * into one LineData and attaches it to the chart. The other methods then restyle those same data
 * sets, the legend, the axes or the marker. Style changes land on objects the chart already holds,
 * so they show the next time the chart draws.
 */
package bellatro.example.com.bellatro.chartentity;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.List;

/**
 * 折线图：构造时按数据建好每条线并 setData 给图表，之后再调整样式
 */
public class LineChartEntity {

    private LineChart chart;
    private LineData lineData;
    /**
     * One entry per line, in the order of yDataList; the style methods index their parallel arrays
     * by this order.
     */
    private LineDataSet[] dataSets;

    /**
     * @param yDataList  每条线的点(List&lt;Entry&gt;)
     * @param labels     每条线的图例名
     * @param lineColors 每条线的颜色
     * @param valueColor 数值文字颜色
     * @param textSize   数值文字大小
     */
    @SuppressWarnings("unchecked")
    public LineChartEntity(LineChart chart, List[] yDataList, String[] labels, int[] lineColors, int valueColor, float textSize) {
        this.chart = chart;
        dataSets = new LineDataSet[yDataList.length];
        // labels and lineColors are read with the same index as yDataList, so each must be at
        // least as long. Two lists need two labels and two colours, or the loop throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < yDataList.length; i++) {
            // The cast is unchecked: an element that is not a List of Entry passes here and fails
            // later, when the chart reads its points.
            dataSets[i] = new LineDataSet((List<Entry>) yDataList[i], labels[i]);
            dataSets[i].setColor(lineColors[i]);
        }
        lineData = new LineData(dataSets);
        lineData.setValueTextColor(valueColor);
        lineData.setValueTextSize(textSize);
        chart.setData(lineData);
    }

    public void drawCircle(boolean drawCircle) {
        for (LineDataSet set : dataSets) {
            set.setDrawCircles(drawCircle);
        }
    }

    /**
     * 线下填充：drawables 不为空时用渐变图，否则用 colors
     */
    public void toggleFilled(Drawable[] drawables, int[] colors, boolean filled) {
        for (int i = 0; i < dataSets.length; i++) {
            dataSets[i].setDrawFilled(filled);
            // drawables wins over colors; with both null only the fill flag changes, and each set
            // keeps its current fill colour.
            if (drawables != null) {
                dataSets[i].setFillDrawable(drawables[i]);
            } else if (colors != null) {
                dataSets[i].setFillColor(colors[i]);
            }
        }
    }

    public void setLineMode(LineDataSet.Mode mode) {
        for (LineDataSet set : dataSets) {
            set.setMode(mode);
        }
    }

    public void initLegend(Legend.LegendForm form, float textSize, int textColor) {
        Legend legend = chart.getLegend();
        legend.setForm(form);
        legend.setTextSize(textSize);
        legend.setTextColor(textColor);
    }

    public void updateLegendOrientation(Legend.LegendVerticalAlignment vertical, Legend.LegendHorizontalAlignment horizontal, Legend.LegendOrientation orientation) {
        Legend legend = chart.getLegend();
        legend.setVerticalAlignment(vertical);
        legend.setHorizontalAlignment(horizontal);
        legend.setOrientation(orientation);
    }

    /**
     * x 轴、左侧 y 轴的文字格式
     */
    public void setAxisFormatter(IAxisValueFormatter xFormatter, IAxisValueFormatter yFormatter) {
        // Only the left y axis gets a formatter; the right axis keeps its own.
        chart.getXAxis().setValueFormatter(xFormatter);
        chart.getAxisLeft().setValueFormatter(yFormatter);
    }

    public void setDataValueFormatter(IValueFormatter formatter) {
        // Set on the LineData, so the formatter applies to the values of every line at once.
        lineData.setValueFormatter(formatter);
    }

    public void setMarkView(NewMarkerView markerView) {
        chart.setMarker(markerView);
    }
}

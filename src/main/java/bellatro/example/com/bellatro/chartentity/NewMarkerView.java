/*
 * Shows a popup for the highlighted point of a line chart, with its y value to four decimals. The
 * text is either written straight into tvContent or handed to a CallBack together with the point's
 * x. refreshContent runs for each highlight, after which MarkerView redoes its layout.
 */
package bellatro.example.com.bellatro.chartentity;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import java.text.DecimalFormat;

import bellatro.example.com.bellatro.R;

/**
 * 折线图选中点的弹出框；文字由 CallBack 根据 x 和数值决定(布局里需有 tvContent)
 */
public class NewMarkerView extends MarkerView {

    public interface CallBack {
        void onCallBack(float x, String value);
    }

    private TextView tvContent;
    private CallBack callBack;
    /**
     * Always four decimals: 3.14159 shows as "3.1416" and 0.5 as "0.5000".
     */
    private final DecimalFormat format = new DecimalFormat("#0.0000");

    /**
     * @param flag 调用处都传 false，未使用
     */
    public NewMarkerView(Context context, int layoutResource, boolean flag) {
        super(context, layoutResource);
        tvContent = (TextView) findViewById(R.id.tvContent);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public TextView getTvContent() {
        return tvContent;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        String value = format.format(e.getY());
        if (callBack != null) {
            // With a callback set, tvContent is left alone, so the callback must set the text
            // itself, e.g. through getTvContent.
            callBack.onCallBack(e.getX(), value);
        } else {
            tvContent.setText(value);
        }
        super.refreshContent(e, highlight);
    }
}

/*
 * Keeps single-line text scrolling endlessly whether or not the view has focus.
 */
package bellatro.example.com.bellatro.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 跑马灯文字：单行，不需要获得焦点也一直滚动
 */
public class MarqueTextView extends TextView {

    public MarqueTextView(Context context) {
        this(context, null);
    }

    public MarqueTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A limit of -1 repeats the marquee forever.
        setMarqueeRepeatLimit(-1);
        setSelected(true);
    }

    /**
     * TextView runs a marquee only for a focused or selected view. Always reporting focus keeps it
     * running even while another view holds the real focus.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}

/*
 * Inflates its layout directly into itself, so the title text and back views become children of
 * this frame. The back click looks up the hosting activity at click time through the context
 * chain.
 */
package bellatro.example.com.bellatro.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import bellatro.example.com.bellatro.R;

/**
 * 标题栏：左侧返回(关闭所在页面)，中间标题。标题可在布局里用 android:text 给出，或调用 setMyTitle
 */
public class CenterTitle extends FrameLayout {

    private TextView titleTv;

    public CenterTitle(Context context) {
        this(context, null);
    }

    public CenterTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_center_title, this, true);
        titleTv = (TextView) findViewById(R.id.center_title_text);
        // Only android:text is read. Index 0 refers to the single attribute in this array, and the
        // TypedArray must be recycled after use.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        CharSequence text = a.getText(0);
        a.recycle();
        // Without android:text, the text from the inflated layout stays.
        if (text != null) {
            titleTv.setText(text);
        }
        findViewById(R.id.center_title_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = findActivity(getContext());
                if (activity != null) {
                    activity.finish();
                }
            }
        });
    }

    public void setMyTitle(String title) {
        titleTv.setText(title);
    }

    /**
     * A view can hold a wrapping context instead of the activity itself, so base contexts are
     * unwrapped until an Activity appears. If no Activity is found this returns null, and the back
     * click does nothing.
     */
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}

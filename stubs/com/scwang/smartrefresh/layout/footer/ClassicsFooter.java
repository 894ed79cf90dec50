// Stand-in for SmartRefreshLayout's ClassicsFooter (com.scwang.smartrefresh.layout.footer): a
// 60dp row with a spinner and a text telling the load-more state.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Unlike SmartRefreshLayout's ClassicsFooter, this one has no arrow image: only a spinner, shown
 * in the busy state, beside one fixed label per state.
 */
public class ClassicsFooter extends LinearLayout implements RefreshFooter {

    private final ProgressBar progress;
    private final TextView title;

    public ClassicsFooter(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setMinimumHeight(SmartRefreshLayout.dp(context, SmartRefreshLayout.THRESHOLD_DP));
        int size = SmartRefreshLayout.dp(context, 20);
        progress = new ProgressBar(context);
        progress.setVisibility(GONE);
        addView(progress, new LayoutParams(size, size));
        title = new TextView(context);
        title.setPadding(size / 2, 0, 0, 0);
        addView(title);
        onStateChanged(null, SmartRefreshLayout.STATE_NONE);
    }

    /** Size of the spinner, in dp. */
    public ClassicsFooter setDrawableSize(float dp) {
        int size = SmartRefreshLayout.dp(getContext(), dp);
        progress.setLayoutParams(new LayoutParams(size, size));
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) setBackgroundColor(colors[0]);
        if (colors.length > 1) title.setTextColor(colors[1]);
    }

    @Override
    public void onStateChanged(RefreshLayout layout, int state) {
        progress.setVisibility(state == SmartRefreshLayout.STATE_BUSY ? VISIBLE : GONE);
        if (state == SmartRefreshLayout.STATE_RELEASE) {
            title.setText("释放立即加载");
        } else if (state == SmartRefreshLayout.STATE_BUSY) {
            title.setText("正在加载...");
        } else if (state == SmartRefreshLayout.STATE_NO_MORE) {
            title.setText("没有更多数据了");
        } else {
            title.setText("上拉加载更多");
        }
    }
}

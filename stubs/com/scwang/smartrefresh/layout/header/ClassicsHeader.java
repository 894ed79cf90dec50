// Stand-in for SmartRefreshLayout's ClassicsHeader (com.scwang.smartrefresh.layout.header): a
// 60dp row with a spinner and a text telling the pull state.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class ClassicsHeader extends LinearLayout implements RefreshHeader {

    private final ProgressBar progress;
    private final TextView title;

    public ClassicsHeader(Context context) {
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

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) setBackgroundColor(colors[0]);
        if (colors.length > 1) title.setTextColor(colors[1]);
    }

    /**
     * This stub has only a spinner and a text. The library's header also shows an arrow and a
     * last-update time, and it shows a finished state after a refresh.
     */
    @Override
    public void onStateChanged(RefreshLayout layout, int state) {
        progress.setVisibility(state == SmartRefreshLayout.STATE_BUSY ? VISIBLE : GONE);
        if (state == SmartRefreshLayout.STATE_RELEASE) {
            title.setText("释放立即刷新");
        } else if (state == SmartRefreshLayout.STATE_BUSY) {
            title.setText("正在刷新...");
        } else {
            title.setText("下拉可以刷新");
        }
    }
}

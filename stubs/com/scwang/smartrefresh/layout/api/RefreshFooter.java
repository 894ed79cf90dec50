// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout): the view shown below the
// content while it is pulled up or loading more.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {

    View getView();

    void setPrimaryColors(int... colors);

    /** state is one of SmartRefreshLayout.STATE_*. */
    void onStateChanged(RefreshLayout layout, int state);
}

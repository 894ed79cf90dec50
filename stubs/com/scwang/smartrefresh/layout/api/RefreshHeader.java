// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout): the view shown above the
// content while it is pulled down or refreshing.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {

    View getView();

    void setPrimaryColors(int... colors);

    /** state is one of SmartRefreshLayout.STATE_*. */
    void onStateChanged(RefreshLayout layout, int state);
}

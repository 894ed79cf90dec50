// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout): the refresh layout as the
// listeners and the header/footer creators see it. Only the calls the app makes on it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    /** Colour resources: the first is the header/footer background, the second its text. */
    RefreshLayout setPrimaryColorsId(int... primaryColorId);

    RefreshLayout finishLoadMore();

    RefreshLayout setNoMoreData(boolean noMoreData);
}

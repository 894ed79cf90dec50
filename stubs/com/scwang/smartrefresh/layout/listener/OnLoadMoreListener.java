// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout): called when the content's end
// is reached (or pulled up) and load-more starts.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {

    void onLoadMore(RefreshLayout refreshLayout);
}

// Stand-in for the old SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served): the old
// refresh/load-more listener, called with the old RefreshLayout type; the old SmartRefreshLayout
// hands it on to the served kernel's listener.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshLoadMoreListener {
    void onRefresh(RefreshLayout refreshLayout);

    void onLoadMore(RefreshLayout refreshLayout);
}

// Stand-in for the old SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served): the states
// the code compares with, which are the served kernel's RefreshState values (what
// SmartRefreshLayout.getState() returns).
package com.scwang.smartrefresh.layout.constant;

public final class RefreshState {
    public static final com.scwang.smart.refresh.layout.constant.RefreshState Refreshing =
        com.scwang.smart.refresh.layout.constant.RefreshState.Refreshing;
    public static final com.scwang.smart.refresh.layout.constant.RefreshState Loading =
        com.scwang.smart.refresh.layout.constant.RefreshState.Loading;

    private RefreshState() {
    }
}

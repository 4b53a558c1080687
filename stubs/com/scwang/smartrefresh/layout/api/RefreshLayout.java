// Stand-in for the old SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served): its
// RefreshLayout is the served refresh-layout-kernel 2.1.0's RefreshLayout under the old name.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {
}

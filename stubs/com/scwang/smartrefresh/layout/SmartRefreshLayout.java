// Stand-in for the old SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served): the served
// refresh-layout-kernel 2.1.0's SmartRefreshLayout under the old name; the old listener is
// handed on to the kernel's, called with this layout. Like 1.x, a layout given no header or
// footer gets a plain one (the kernel alone would then never refresh or load more), and a
// finish ends only a refresh under way.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout implements RefreshLayout {
    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshLoadMoreListener(listener == null ? null
            : new com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener() {
                @Override
                public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
                    listener.onRefresh(SmartRefreshLayout.this);
                }

                @Override
                public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
                    listener.onLoadMore(SmartRefreshLayout.this);
                }
            });
        return this;
    }

    /** The kernel's finish also drops a refresh autoRefresh has scheduled or is still opening; 1.x kept it, so it runs and asks for its list. */
    @Override
    public com.scwang.smart.refresh.layout.api.RefreshLayout finishRefresh(int delayed, boolean success, Boolean noMoreData) {
        return mState == RefreshState.Refreshing ? super.finishRefresh(delayed, success, noMoreData) : this;
    }

    @Override
    protected void onAttachedToWindow() {
        if (getRefreshHeader() == null) {
            setRefreshHeader(new PlainHeader(getContext()));
        }
        if (getRefreshFooter() == null) {
            setRefreshFooter(new PlainFooter(getContext()));
        }
        super.onAttachedToWindow();
    }

    private static final class PlainHeader extends InternalAbstract implements RefreshHeader {
        PlainHeader(Context context) {
            super(context, null, 0);
        }
    }

    private static final class PlainFooter extends InternalAbstract implements RefreshFooter {
        PlainFooter(Context context) {
            super(context, null, 0);
        }

        /** A plain footer shows "no more data" as nothing (the kernel throws for a footer that says it can't). */
        @Override
        public boolean setNoMoreData(boolean noMoreData) {
            return true;
        }
    }
}

package com.jalratix.fangyouquan.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/** Keeps a list's scroll state for paging: reset(position) brings the list back to that row (a new tab or filter starts at the top). */
public class LoadMoreHelper {
    private final RecyclerView recyclerView;
    private final LinearLayoutManager layoutManager;

    public LoadMoreHelper(Context context, RecyclerView recyclerView, LinearLayoutManager layoutManager) {
        this.recyclerView = recyclerView;
        this.layoutManager = layoutManager;
    }

    public void reset(int position) {
        recyclerView.stopScroll();
        layoutManager.scrollToPositionWithOffset(position, 0);
    }
}

package com.jalratix.cuc.callback;

/** The adapter side of a paged list: its load state and whether more pages exist. */
public interface PagingCallback {

    void setLoadState(RecyclerAdapterWrapper.LoadState state);

    RecyclerAdapterWrapper.LoadState getLoadState();

    boolean hasMore();
}

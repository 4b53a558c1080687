package com.jalratix.cuc.callback;

/**
 * The list view side of a paged list (SwipeRecyclerView): the adapter wrapper asks it for a
 * refresh or the next page (dispatchLoadState) and tells it a request has ended (finishRefresh).
 */
public interface RecyclerAdapterWrapper {

    void dispatchLoadState(LoadState state);

    void finishRefresh();

    /** INIT: idle; DOWN: refreshing page 1; UP: loading the next page. */
    enum LoadState {
        INIT(0), DOWN(1), UP(2);

        private final int value;

        LoadState(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}

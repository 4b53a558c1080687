package com.jalratix.cuc.adapter;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of an older paged list. The list view shows getWrapper(), which adds the footer (loading,
 * no more, failed: tap to retry) and keeps the paging state.
 */
public abstract class PagingAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected final List<T> items = new ArrayList<>();
    private final AdapterWrapper wrapper = new AdapterWrapper(this);

    public AdapterWrapper getWrapper() {
        return wrapper;
    }

    public AdapterWrapper getAdapterWrapper() {
        return wrapper;
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public List<T> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** A page came: the first page (a refresh) replaces the rows, a later one adds to them; total is the server's row count. */
    public void setData(List<T> data, int total) {
        wrapper.onPage(data, total);
    }

    /** A page came; hasMore tells whether later pages follow. */
    public void setData(List<T> data, boolean hasMore) {
        wrapper.onPage(data, hasMore ? Integer.MAX_VALUE : 0);
    }

    public void onLoadError() {
        wrapper.onFailed();
    }

    public void showLoadFailed() {
        onLoadError();
    }

    public void loadFailed() {
        onLoadError();
    }
}

/*
 * Keeps one item list that every method reads; setItems replaces it, addItems appends to it, and
 * each change redraws the whole list. getItemViewType and onBindViewHolder both test items against
 * the empty type. An empty item gets its own layout, no binding and no taps. Any other item goes
 * to the subclass's bindRow and then gets the click handler on the row and on its attachments
 * view.
 */
package com.jalratix.fangyouquan.ui.otherbusinessmanage;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalratix.fangyouquan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a paged list (other business, deal to-dos): page 1 replaces them, later pages append; an item
 * of the empty type shows the empty-list row. Taps on a row and its attachments button go to the click handler.
 */
public abstract class RowsAdapter<I> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Record rows use view type 0, so only this value picks the empty layout.
     */
    private static final int TYPE_EMPTY = 1;
    protected final ItemClickHandler clickHandler;
    private final int rowLayout;
    private final Class<? extends I> emptyType;
    private final List<I> items = new ArrayList<>();

    protected RowsAdapter(ItemClickHandler clickHandler, int rowLayout, Class<? extends I> emptyType) {
        this.clickHandler = clickHandler;
        this.rowLayout = rowLayout;
        this.emptyType = emptyType;
    }

    public void setItems(List<I> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void addItems(List<I> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    public I getItem(int position) {
        return items.get(position);
    }

    /** Fills a record's row. */
    protected abstract void bindRow(RecyclerView.ViewHolder holder, I item);

    @Override
    public int getItemViewType(int position) {
        // With EmptyItem.class as the empty type, a list holding a single EmptyItem gives type 1
        // at position 0.
        return emptyType.isInstance(items.get(position)) ? TYPE_EMPTY : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(
                viewType == TYPE_EMPTY ? R.layout.item_other_business_empty : rowLayout, parent, false);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        I item = items.get(position);
        if (emptyType.isInstance(item)) {
            // Empty rows get no texts and no click listener, so taps on them never reach the
            // handler.
            return;
        }
        bindRow(holder, item);
        clickHandler.bind(holder.itemView, holder);
        // Every row layout must contain tv_browse_attach, because bind sets a listener on whatever
        // findViewById returns.
        clickHandler.bind(holder.itemView.findViewById(R.id.tv_browse_attach), holder);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

/*
 * Holds the sub-menu entries and leaves making and filling each row to the presenter. The adapter
 * itself keeps only the list and its count.
 */
package com.jalratix.fangyouquan.ui.submenu;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.jalratix.fangyouquan.entity.response.SubMenuJson;

import java.util.ArrayList;
import java.util.List;

/** The sub-menu entries, one row each. */
class SubMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final SubMenuPresenter presenter;
    private final List<SubMenuJson> items = new ArrayList<>();

    SubMenuAdapter(SubMenuPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Returns the adapter's own list rather than a copy; changing it directly skips
     * notifyDataSetChanged.
     */
    List getItems() {
        return items;
    }

    /**
     * Replaces every entry and then redraws the whole list.
     */
    void setItems(List<SubMenuJson> data) {
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return presenter.createHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        presenter.bind(holder, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

/*
 * Builds each sub-menu row as a single TextView from the repository's inflater and fills it with
 * the entry's display name. A tap goes to the listener together with the row's position.
 */
package com.jalratix.fangyouquan.ui.submenu;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalratix.fangyouquan.R;
import com.jalratix.fangyouquan.data.SubMenuRepository;
import com.jalratix.fangyouquan.entity.response.SubMenuJson;
import com.jalratix.fangyouquan.listener.ItemClickListener;

/** Makes and fills the sub-menu rows (the entry's display name); a tap goes to the listener. */
class SubMenuPresenter {
    private final SubMenuRepository repository;
    private final ItemClickListener listener;

    SubMenuPresenter(SubMenuRepository repository, ItemClickListener listener) {
        this.repository = repository;
        this.listener = listener;
    }

    RecyclerView.ViewHolder createHolder(ViewGroup parent) {
        // The root of item_submenu must be a TextView, because both this cast and bind rely on it.
        TextView row = (TextView) repository.getInflater().inflate(R.layout.item_submenu, parent, false);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    void bind(RecyclerView.ViewHolder holder, SubMenuJson menu) {
        ((TextView) holder.itemView).setText(menu.getDisplayName());
        // The position is read at tap time, so it stays correct after the list changes.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(v, holder.getAdapterPosition()));
    }
}

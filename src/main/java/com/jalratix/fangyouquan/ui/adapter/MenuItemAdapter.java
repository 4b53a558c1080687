/*
 * Shows FUMenuItem choices as code-built TextViews. The row at the selected index is drawn in blue
 * and every other row in dark gray. A tap only reports the view, the position and the item to the
 * listener; the adapter does not change its selection itself, so the caller has to call
 * setSelected. setItems and setSelected each redraw all rows.
 */
package com.jalratix.fangyouquan.ui.adapter;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import com.jalratix.cuc.adapter.OnItemClickListener;
import com.jalratix.fangyouquan.entity.FUMenuItem;

import java.util.ArrayList;
import java.util.List;

/** The choices of one drop-down menu, one picked at a time (setSelected; -1: none). */
public class MenuItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final OnItemClickListener<FUMenuItem> listener;
    private final List<FUMenuItem> items = new ArrayList<>();
    /**
     * A position, not an item. -1 matches no row, so nothing is highlighted. setItems does not
     * reset this value, so after the list is replaced the same index highlights whichever item now
     * sits there.
     */
    private int selected = -1;
    /**
     * Stays 0 when the one-argument constructor is used. The adapter only stores it for
     * getMenuIndex.
     */
    private int menuIndex;

    public MenuItemAdapter(OnItemClickListener<FUMenuItem> listener) {
        this.listener = listener;
    }

    /** menuIndex: which menu of the bar these choices belong to. */
    public MenuItemAdapter(int menuIndex, OnItemClickListener<FUMenuItem> listener) {
        this(listener);
        this.menuIndex = menuIndex;
    }

    public int getMenuIndex() {
        return menuIndex;
    }

    /**
     * Same effect as setSelected.
     */
    public void setSelectedPosition(int position) {
        setSelected(position);
    }

    public void setItems(List<FUMenuItem> list) {
        items.clear();
        // A null list simply leaves the menu empty instead of throwing.
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setSelected(int position) {
        selected = position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView text = new TextView(parent.getContext());
        // These values are raw pixels, not dp, so the row height changes with screen density.
        text.setPadding(32, 24, 32, 24);
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(text) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FUMenuItem item = items.get(position);
        TextView text = (TextView) holder.itemView;
        text.setText(item.getDn());
        // The colour is set on every bind, so a recycled row loses an earlier highlight when it is
        // rebound at an unselected position.
        text.setTextColor(position == selected ? Color.parseColor("#3F7CF6") : Color.DKGRAY);
        text.setOnClickListener(v -> listener.onItemClick(v, holder.getAdapterPosition(), item));
    }
}

package com.jalratix.fangyouquan.ui.otherbusinessmanage;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalratix.fangyouquan.listener.OnCityClickListener;

/** Sends taps on a row (and on its views) to the listener with the row's position. */
public class ItemClickHandler {
    private final OnCityClickListener listener;

    public ItemClickHandler(OnCityClickListener listener) {
        this.listener = listener;
    }

    public void bind(View view, RecyclerView.ViewHolder holder) {
        view.setOnClickListener(v -> listener.onItemClick(v, holder.getAdapterPosition()));
    }
}

package com.jalratix.fangyouquan.ui.dealmanage;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalratix.fangyouquan.listener.OnCityClickListener;

/** Sends taps on a deal row (and on its buttons) to the listener with the row's position. */
class DealItemClickListener {
    private final OnCityClickListener listener;

    DealItemClickListener(OnCityClickListener listener) {
        this.listener = listener;
    }

    void bind(View view, RecyclerView.ViewHolder holder) {
        view.setOnClickListener(v -> listener.onItemClick(v, holder.getAdapterPosition()));
    }
}

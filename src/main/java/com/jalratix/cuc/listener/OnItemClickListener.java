package com.jalratix.cuc.listener;

import android.view.View;

/** A tap on a row (or on a view inside it) of an older list. */
public interface OnItemClickListener<T> {
    void onItemClick(View view, int position, T item);
}

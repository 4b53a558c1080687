package com.jalratix.fangyouquan.listener;

import android.view.View;

/** A tap on a list row or on a view inside it. */
public interface OnCityClickListener {
    void onItemClick(View view, int position);
}

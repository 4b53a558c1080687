/*
 * A drop-down panel that is itself a white RecyclerView with a vertical LinearLayoutManager; the
 * constructor sets no adapter, so the caller supplies the rows.
 */
package com.jalratix.fangyouquan.widget.dropdown;

import android.content.Context;
import android.graphics.Color;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.jalratix.cuc.callback.DropDownBinder;

/** A drop-down menu shown as a plain list of choices. */
public class DropDownItemList extends RecyclerView implements DropDownBinder {
    public DropDownItemList(Context context) {
        super(context);
        setLayoutManager(new LinearLayoutManager(context));
        setBackgroundColor(Color.WHITE);
    }

    /**
     * Both the show and hide callbacks are empty, so nothing is reset or reloaded between
     * openings.
     */
    @Override
    public void onShow() {
    }

    @Override
    public void onHide() {
    }
}

package com.jalratix.fangyouquan.data;

import android.content.Context;
import android.view.LayoutInflater;

/** Where the sub-menu rows come from: the screen's context (its inflater and resources). */
public class SubMenuRepository {
    private final Context context;

    public SubMenuRepository(Context context) {
        this.context = context;
    }

    public LayoutInflater getInflater() {
        return LayoutInflater.from(context);
    }
}

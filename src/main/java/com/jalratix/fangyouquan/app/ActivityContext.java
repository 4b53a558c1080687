package com.jalratix.fangyouquan.app;

import android.content.Context;

/**
 * The screen an older list adapter works in: it inflates its rows and loads its images there.
 */
public class ActivityContext {
    private final Context context;

    public ActivityContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}

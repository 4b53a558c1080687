package com.jalratix.fangyouquan.app;

import android.app.Activity;

import io.reactivex.functions.Consumer;

/** Asks the screen's user for a permission; onNext gets whether it was granted. */
public abstract class PermissionRequester {
    protected final Activity activity;

    public PermissionRequester(Activity activity) {
        this.activity = activity;
    }

    public abstract void requestPermission(Consumer<Boolean> onNext);
}

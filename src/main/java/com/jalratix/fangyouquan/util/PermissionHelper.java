/*
 * Shows a two-choice list dialog and passes the tapped index, 0 or 1, to the callback. Closing the
 * dialog without a choice calls nothing.
 */
package com.jalratix.fangyouquan.util;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Asks where to share: 0 WeChat friends, 1 WeChat Moments.
 */
public final class PermissionHelper {
    private PermissionHelper() {
    }

    public interface Callback {
        void onResult(int permission);
    }

    public static void request(Activity activity, Callback callback) {
        new AlertDialog.Builder(activity)
                .setItems(new String[]{"微信好友", "朋友圈"}, (dialog, which) -> callback.onResult(which))
                .show();
    }
}

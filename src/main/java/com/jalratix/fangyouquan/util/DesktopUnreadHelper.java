package com.jalratix.fangyouquan.util;

import android.content.Context;

import com.jalratix.fangyouquan.entity.request.DesktopUnreadRequest;

/** The desktop badges' read marks: a screen that showed a type's newest page marks that type read (kept on the device). */
public final class DesktopUnreadHelper {
    private DesktopUnreadHelper() {
    }

    public static void markRead(Context context, DesktopUnreadRequest.DesktopType type) {
        context.getSharedPreferences("desktop_unread", Context.MODE_PRIVATE).edit()
                .putLong(type.name(), System.currentTimeMillis()).apply();
    }
}

package com.jalratix.fangyouquan.util;

import android.content.Context;

import app.prefs.AppPrefsKt;

/**
 * The older screens' preferences: the same store as the app's getPref (app.prefs).
 */
public final class PrefUtils {
    private PrefUtils() {
    }

    public static String getString(Context context, String key, String defaultValue) {
        return AppPrefsKt.getPref(context, key, defaultValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return AppPrefsKt.getPref(context, key, defaultValue);
    }
}

/*
 * Static string settings for the older screens, kept in ConfigCache.INSTANCE; getValue, put and
 * setValue are plain aliases of getString and putString.
 */
package com.jalratix.fangyouquan.config;

import app.prefs.ConfigCache;

/**
 * The older screens' settings: the same store as the app's ConfigCache.
 */
public final class AppConfigUtils {
    private AppConfigUtils() {
    }

    public static String getString(String key) {
        // Passes "" as the default, so a key that was never stored reads as an empty string.
        return ConfigCache.INSTANCE.get(key, "");
    }

    public static String getValue(String key) {
        return getString(key);
    }

    public static void putString(String key, String value) {
        ConfigCache.INSTANCE.put(key, value);
    }

    public static void put(String key, String value) {
        putString(key, value);
    }

    public static void setValue(String key, String value) {
        putString(key, value);
    }
}

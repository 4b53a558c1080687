package com.jalratix.fangyouquan.util;

/**
 * Phone-number helpers of the older screens.
 */
public final class PhoneUtils {
    private PhoneUtils() {
    }

    /** The number without the separators a formatting watcher inserts (spaces, dashes, brackets). */
    public static String normalize(String phone) {
        return phone == null ? null : phone.replaceAll("[^0-9+]", "");
    }
}

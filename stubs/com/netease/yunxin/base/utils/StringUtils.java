// Stand-in for the NetEase yunxin base utilities (not served).
package com.netease.yunxin.base.utils;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isNotEmpty(String s) {
        return s != null && !s.isEmpty();
    }
}

package com.jalratix.fangyouquan.util;

import android.content.Context;

/** dp to px by the context's density, rounded to the nearest pixel. */
public final class DensityUtils {
    private DensityUtils() {
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

// Stand-in for the JPush client SDK (not served): no push server can be reached, so init only
// records that the client was started; no message ever arrives.
package cn.jpush.android.api;

import android.content.Context;

public final class JPushInterface {
    private static volatile boolean initialized;

    private JPushInterface() {
    }

    public static void init(Context context) {
        initialized = context != null;
    }
}

package com.jalratix.fangyouquan.util;

import android.content.Context;

import app.nav.ActivityNavigator;

/** Opens a sub-menu entry: the business screen its menu type names (see ActivityNavigator.openBusinessScreen). */
public final class SubMenuRouter {
    private SubMenuRouter() {
    }

    public static void open(Context context, int menuType, String displayName) {
        ActivityNavigator.INSTANCE.openBusinessScreen(context, menuType, displayName == null ? "" : displayName, "", null);
    }
}

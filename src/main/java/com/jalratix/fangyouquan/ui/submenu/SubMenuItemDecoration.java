package com.jalratix.fangyouquan.ui.submenu;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;

/** A divider line under each sub-menu row. */
class SubMenuItemDecoration extends DividerItemDecoration {
    SubMenuItemDecoration(Context context) {
        super(context, VERTICAL);
    }
}

package com.jalratix.fangyouquan.widget.decoration;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;

/** A divider line under each row of a vertical list. */
public class ListDivider extends DividerItemDecoration {
    public ListDivider(Context context) {
        super(context, VERTICAL);
    }
}

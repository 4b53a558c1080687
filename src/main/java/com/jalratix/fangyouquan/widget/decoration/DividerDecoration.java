package com.jalratix.fangyouquan.widget.decoration;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;

/**
 * A vertical list's divider drawn with the given drawable.
 */
public class DividerDecoration extends DividerItemDecoration {
    public DividerDecoration(Context context, int drawableRes) {
        super(context, VERTICAL);
        setDrawable(ContextCompat.getDrawable(context, drawableRes));
    }
}

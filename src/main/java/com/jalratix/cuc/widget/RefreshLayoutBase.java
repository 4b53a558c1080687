package com.jalratix.cuc.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/** The pull-to-refresh layout the older lists are built on. */
public class RefreshLayoutBase extends SwipeRefreshLayout {

    public RefreshLayoutBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

// Stand-in for the old SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served): the base of
// custom headers and footers, which the served kernel 2.1.0 names SimpleComponent.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.util.AttributeSet;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

public abstract class InternalAbstract extends SimpleComponent {
    protected InternalAbstract(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

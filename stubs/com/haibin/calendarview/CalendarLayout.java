// Stand-in for the haibin CalendarView library (not served): the vertical layout holding a
// CalendarView above its content. The stand-in has no drag between month and week view.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {
    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}

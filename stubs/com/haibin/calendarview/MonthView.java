// Stand-in for the haibin CalendarView library (not served): the month grid (6 weeks of 7 days,
// Sunday first, days of the months around shown too). Subclasses draw each cell in the hooks.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class MonthView extends BaseView {
    public MonthView(Context context) {
        super(context);
    }

    /** Draws the selected cell; true lets the scheme be drawn on it too. */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
        boolean isSelected);

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (owner == null) {
            return;
        }
        owner.fillMonth(items);
        measureCells(6);
        onPreviewHook();
        for (int i = 0; i < items.size(); i++) {
            Calendar day = items.get(i);
            int x = (i % 7) * mItemWidth;
            int y = (i / 7) * mItemHeight;
            boolean scheme = hasScheme(day);
            boolean selected = isSelected(day);
            boolean drawScheme = scheme && (!selected || onDrawSelected(canvas, day, x, y, true));
            if (selected && !scheme) {
                onDrawSelected(canvas, day, x, y, false);
            }
            if (drawScheme) {
                onDrawScheme(canvas, day, x, y);
            }
            onDrawText(canvas, day, x, y, scheme, selected);
        }
    }
}

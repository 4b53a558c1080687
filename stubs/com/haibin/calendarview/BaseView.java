// Stand-in for the haibin CalendarView library (not served): what month and week views share -
// the paints and cell size their subclasses draw with (one-letter paint names as the app's code
// calls them) and a tap that selects the day under it.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseView extends View {
    /** Day-number paints: current month (b), other month (c), selected (k), today (l), scheme (j). */
    protected Paint b = textPaint(0xFF111111);
    protected Paint c = textPaint(0xFFE1E1E1);
    protected Paint k = textPaint(Color.WHITE);
    protected Paint l = textPaint(0xFFFF0000);
    protected Paint j = textPaint(0xFF111111);
    /** Lunar-text paints: current month (d), selected (e), other month (f), scheme (g), today (m). */
    protected Paint d = textPaint(0xFF999999);
    protected Paint e = textPaint(Color.WHITE);
    protected Paint f = textPaint(0xFFE1E1E1);
    protected Paint g = textPaint(0xFF999999);
    protected Paint m = textPaint(0xFFFF0000);
    protected Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mSchemePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected int mItemWidth;
    protected int mItemHeight;
    /** The text baseline within a cell. */
    protected float r;

    CalendarView owner;
    final List<Calendar> items = new ArrayList<>();

    public BaseView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        for (Paint p : new Paint[] {b, c, k, l, j}) {
            p.setTextSize(16 * density);
        }
        for (Paint p : new Paint[] {d, e, f, g, m}) {
            p.setTextSize(10 * density);
        }
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(0x80CFCFCF);
        mSchemePaint.setStyle(Paint.Style.FILL);
        mSchemePaint.setColor(0xFFFF0000);
    }

    private static Paint textPaint(int color) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setTextAlign(Paint.Align.CENTER);
        p.setColor(color);
        return p;
    }

    /** Called before drawing, once the paints and the cell size are set. */
    protected void onPreviewHook() {
    }

    void measureCells(int rows) {
        mItemWidth = Math.max(1, getWidth() / 7);
        mItemHeight = Math.max(1, getHeight() / Math.max(1, rows));
        Paint.FontMetrics fm = b.getFontMetrics();
        r = mItemHeight / 2f - fm.descent + (fm.bottom - fm.top) / 2;
    }

    boolean isSelected(Calendar day) {
        return owner != null && day.equals(owner.getSelectedCalendar());
    }

    boolean hasScheme(Calendar day) {
        day.scheme = owner == null ? null : owner.schemeOf(day);
        return day.scheme != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP && mItemWidth > 0 && mItemHeight > 0) {
            int index = (int) (event.getY() / mItemHeight) * 7 + (int) (event.getX() / mItemWidth);
            if (owner != null && index >= 0 && index < items.size()) {
                owner.select(items.get(index), true);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}

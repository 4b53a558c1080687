/*
 * Draws a horizontal row of step markers: one circle per step, lines joining them, and optional
 * wrapped title and subtitle text centered under each circle. Until setStepEntities is called it
 * draws five inactive circles with no text. setStepEntities sets the count to the list size,
 * measures the tallest title and subtitle, and stores the height that onMeasure reports. Each step
 * gets an equal-width column of the view, and circles and text are placed from that column and the
 * top padding.
 */
package com.jalratix.fangyouquan.widget.stepview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.jalratix.fangyouquan.util.DensityUtils;

import java.util.List;

public class CustomerStepView extends View {
    /**
     * Each element has an inactive and an active color, chosen per step from isActive, or from
     * isSubtitleActive for subtitles.
     */
    int inactiveColor = Color.parseColor("#cccccc");
    int activeColor = Color.parseColor("#ee4848");

    int inactiveLineColor = Color.parseColor("#cccccc");
    int activeLineColor = Color.parseColor("#ee4848");

    int titleColor = Color.parseColor("#999999");
    int activeTitleColor = Color.parseColor("#ee4848");

    int subtitleColor = Color.parseColor("#666666");
    int activeSubtitleColor = Color.parseColor("#ee4848");

    Paint paint;
    TextPaint textPaint;

    int circleRadius;
    int lineWidth;
    int titleTextSize;
    int subtitleTextSize;
    int titleWidth;
    /**
     * Height of the tallest title, cached by setStepEntities so that drawSubtitles can place
     * subtitles below every title.
     */
    int titleHeight;
    int subtitleWidth;

    /**
     * Starts at five and becomes the list size in setStepEntities; the draw loops index steps up
     * to it.
     */
    private int stepCount;

    private List<StepEntity> steps;

    /**
     * Height reported by onMeasure. It starts as the circle diameter, and setStepEntities sets it to
     * the diameter plus the tallest title and tallest subtitle.
     */
    int totalHeight = 0;

    public CustomerStepView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    private void initPaints() {
        paint = new Paint();
        paint.setAntiAlias(true);

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);

        // initDimensions also sets the radius, so the starting height is the circle diameter, e.g.
        // 42 px if dp2px turns 7 dp into 21 px.
        totalHeight += initDimensions();
        initTitleSizes();
        initSubtitleSizes();
    }

    private void drawCirclesAndLines(Canvas canvas) {
        // An empty list sets the count to zero, and returning here avoids dividing the width by
        // zero.
        if (stepCount == 0) {
            return;
        }
        // With a 1000 px wide view and five steps each column is 200 px, so circle centers fall at
        // 100, 300, 500, 700 and 900.
        int w = getWidth() / stepCount;

        for (int i = 0; i < stepCount; i++) {
            paint.setColor(steps == null ? inactiveColor : steps.get(i).isActive() ? activeColor : inactiveColor);

            canvas.drawCircle((i + 0.5f) * w, circleRadius + getPaddingTop(), circleRadius, paint);
        }

        paint.setStrokeWidth(lineWidth);
        for (int i = 0; i < stepCount - 1; i++) {
            // A segment takes the color of the step it leads into, so the line before step i+1 is
            // active when that step is.
            paint.setColor(steps == null ? inactiveLineColor : steps.get(i + 1).isActive() ? activeLineColor : inactiveLineColor);
            // With w 200, radius 21 and line width 6, the first segment runs from x 121 to 309,
            // and each later one shifts right by w.
            float x = w / 2 + circleRadius + i * w;
            float x1 = x + w - 2 * lineWidth;
            canvas.drawLine(x, circleRadius + getPaddingTop(), x1, circleRadius + getPaddingTop(), paint);
        }
    }

    private int initDimensions() {
        stepCount = 5;
        circleRadius = DensityUtils.dp2px(getContext(), 7.0F);
        lineWidth = DensityUtils.dp2px(getContext(), 2.0F);

        return circleRadius * 2;
    }

    private void drawTitles(Canvas canvas) {
        textPaint.setTextSize(titleTextSize);

        int w = getWidth() / stepCount;
        // Centers the fixed-width text box in its column: a 200 px column and 150 px box give a
        // left offset of 25.
        int left = (w - titleWidth) / 2;

        for (int i = 0; i < stepCount; i++) {
            if (!TextUtils.isEmpty(this.steps.get(i).getTitle())) {
                canvas.save();
                String title = this.steps.get(i).getTitle();
                textPaint.setColor(this.steps.get(i).isActive() ? activeTitleColor : titleColor);
                // Uses the same width, alignment and spacing as measureTitleHeight, so the drawn
                // height matches the measured one.
                StaticLayout layout = new StaticLayout(title, textPaint, titleWidth, Layout.Alignment.ALIGN_CENTER, 1, 0, true);
                canvas.translate(w * i + left, circleRadius * 2 + getPaddingTop());
                layout.draw(canvas);
                canvas.restore();
            }
        }
    }

    private void initTitleSizes() {
        titleWidth = DensityUtils.dp2px(getContext(), 50.0F);

        titleTextSize = DensityUtils.dp2px(getContext(), 14.0F);
    }

    private void drawSubtitles(Canvas canvas) {
        int w = getWidth() / stepCount;
        int left = (w - subtitleWidth) / 2;

        textPaint.setTextSize(subtitleTextSize);

        for (int i = 0; i < stepCount; i++) {
            if (!TextUtils.isEmpty(this.steps.get(i).getSubtitle())) {
                textPaint.setColor(this.steps.get(i).isSubtitleActive() ? activeSubtitleColor : subtitleColor);
                canvas.save();
                String subtitle = this.steps.get(i).getSubtitle();
                StaticLayout layout = new StaticLayout(subtitle, textPaint, subtitleWidth, Layout.Alignment.ALIGN_CENTER, 1, 0, true);
                // Subtitles start below the tallest title, not their own, so all subtitles share
                // one top edge.
                canvas.translate(w * i + left, titleHeight + circleRadius * 2 + getPaddingTop());

                layout.draw(canvas);
                canvas.restore();
            }
        }
    }

    private void initSubtitleSizes() {
        subtitleWidth = DensityUtils.dp2px(getContext(), 50.0F);

        subtitleTextSize = DensityUtils.dp2px(getContext(), 12.0F);
    }

    private int measureTitleHeight() {
        // The text size is set first because the shared TextPaint may still hold the subtitle size
        // from the last draw.
        textPaint.setTextSize(titleTextSize);

        if (steps != null) {
            int titleHeight = 0;
            // Empty titles are skipped, so an empty list or all-empty titles give a height of 0.
            for (int i = 0; i < steps.size(); i++) {
                if (!TextUtils.isEmpty(this.steps.get(i).getTitle())) {
                    StaticLayout layout = new StaticLayout(this.steps.get(i).getTitle(), textPaint, titleWidth, Layout.Alignment.ALIGN_CENTER, 1, 0, true);
                    if (layout.getHeight() > titleHeight) {
                        titleHeight = layout.getHeight();
                    }
                }
            }
            return titleHeight;
        }
        return 0;
    }

    private int measureSubtitleHeight() {
        textPaint.setTextSize(subtitleTextSize);

        if (steps != null) {
            int subtitleHeight = 0;
            for (int i = 0; i < steps.size(); i++) {
                if (!TextUtils.isEmpty(this.steps.get(i).getSubtitle())) {
                    StaticLayout layout = new StaticLayout(this.steps.get(i).getSubtitle(), textPaint, subtitleWidth, Layout.Alignment.ALIGN_CENTER, 1, 0, true);
                    if (layout.getHeight() > subtitleHeight) {
                        subtitleHeight = layout.getHeight();
                    }
                }
            }

            return subtitleHeight;
        }
        return 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawCirclesAndLines(canvas);

        // Text is drawn only for a non-empty list, since the text loops read their entries from
        // steps.
        if (steps != null && steps.size() > 0) {
            drawTitles(canvas);
            drawSubtitles(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is always totalHeight, whatever the height spec allows, while width follows
        // default sizing.
        setMeasuredDimension(
                getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                totalHeight
        );
    }

    public void setStepEntities(List<StepEntity> steps) {
        // A null list is ignored, and the previous steps and height stay in place.
        if (steps == null) return;
        // Keeps the caller's list itself, so later edits to it show on the next draw but do not
        // change the measured height.
        this.steps = steps;
        stepCount = this.steps.size();
        // Must run before drawing, because drawSubtitles offsets every subtitle by this value.
        titleHeight = measureTitleHeight();

        totalHeight = circleRadius * 2 + titleHeight;
        totalHeight += measureSubtitleHeight();
        // requestLayout makes onMeasure report the new height, and invalidate redraws circles and
        // text.
        requestLayout();
        invalidate();
    }
}

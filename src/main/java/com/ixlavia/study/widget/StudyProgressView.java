/*
 * Draws a pie-style progress indicator: a foreground wedge for the completed share of a full turn,
 * a background wedge for the rest, and a grey ring on top. Colors, percent and start angle come
 * from XML attributes and can be changed through the setters. Every angle change goes through
 * computeArcArgs, so the two wedges always add up to 360 degrees. The drawing bounds are set in
 * onSizeChanged, so onDraw relies on a size having been assigned first.
 */
package com.ixlavia.study.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ixlavia.study.R;

/**
 * Package :       com.ixlavia.study.widget
 * Function :       自定义圆形环形进度条
 */

public class StudyProgressView extends View {
    private int bgColor;
    private int fgColor;
    private float startAngle;
    private float percent;

    private Paint bgPaint;
    private Paint fgPaint;
    private Paint paint;

    private RectF oval;

    private float lengthAngleBg;
    private float lengthAngleFg;

    private float startAngleBg;
    private float startAngleFg;

    private float contentWidth;

    public StudyProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.StudyProgressView, 0, 0);
        try {
            // When an attribute is absent in XML, these fallback colors, 0 percent and a 0-degree
            // start are used.
            bgColor = a.getColor(R.styleable.StudyProgressView_bgColor, 0xFFe5e5e5);
            fgColor = a.getColor(R.styleable.StudyProgressView_fgColor, 0xFFff765c);
            percent = a.getFloat(R.styleable.StudyProgressView_percent, 0f);
            startAngle = a.getFloat(R.styleable.StudyProgressView_startAngle, 0f);

            computeArcArgs(startAngle, percent);
        } finally {
            // The TypedArray is recycled in finally, so it is returned even if reading an
            // attribute throws.
            a.recycle();
        }

        init();
    }

    private void computeArcArgs(float startAngle, float percent) {
        // Percent is on a 0 to 100 scale and becomes degrees when multiplied by 3.6. For 25
        // percent the foreground sweeps 90 degrees, the background sweeps 270, and the background
        // starts at startAngle + 90.
        lengthAngleFg = percent * 36 / 10;
        lengthAngleBg = 360f - lengthAngleFg;

        startAngleFg = startAngle;
        startAngleBg = startAngleFg + lengthAngleFg;
    }

    private void init() {
        bgPaint = new Paint();
        bgPaint.setColor(bgColor);
        fgPaint = new Paint();
        fgPaint.setColor(fgColor);

        bgPaint.setAntiAlias(true);
        fgPaint.setAntiAlias(true);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);

    }

    private void refreshTheLayout() {
        invalidate();
        requestLayout();
    }

    public int getBgColor() {
        return bgColor;
    }

    public int getFgColor() {
        return fgColor;
    }

    public float getPercent() {
        return percent;
    }

    public float getStartAngle() {
        return startAngle;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Both arcs include the center point, so they are drawn as filled wedges rather than
        // strokes, and together they cover the whole oval.
        canvas.drawArc(oval, startAngleBg, lengthAngleBg, true, bgPaint);
        canvas.drawArc(oval, startAngleFg, lengthAngleFg, true, fgPaint);


        paint.setARGB(255, 227, 227, 227);
        paint.setStrokeWidth(5);
        // The ring is sized from the padded width only and drawn with a 5 px stroke. Its radius is
        // pulled in by 2 px so the stroke stays inside the content area.
        canvas.drawCircle(oval.centerX(), oval.centerY(), (contentWidth / 2) - 2, paint);

    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Account for padding
        float xpad = getPaddingLeft() + getPaddingRight();
        float ypad = getPaddingBottom() + getPaddingTop();

        float ww = (float) w - xpad;
        float hh = (float) h - ypad;

        // Only the width is kept for the ring radius, while the oval spans the padded width and
        // height. A non-square content area therefore gives an elliptical pie with a circular
        // ring.
        contentWidth = ww;

        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getPaddingLeft() + ww;
        float bottom = getPaddingTop() + hh;

        oval = new RectF(left, top, right, bottom);

    }


    public void setBgColor(int color) {
        bgColor = color;
        // The constructor runs init, which creates bgPaint, so the setters can update it directly.
        bgPaint.setColor(color);
        refreshTheLayout();
    }

    /**
     * @param color 设置已完成部分的颜色
     */
    public void setFgColor(int color) {
        fgColor = color;
        fgPaint.setColor(color);
        refreshTheLayout();
    }

    /**
     * @param percent 完成百分比
     */
    public void setPercent(float percent) {
        this.percent = percent;
        // Recomputes both sweeps and start angles before redrawing, because the background start
        // depends on the foreground length.
        computeArcArgs(startAngle, percent);
        invalidate();
        requestLayout();
    }

    /**
     * @param startAngle 设置开始角度
     */
    public void setStartAngle(float startAngle) {
        this.startAngle = startAngle;

        computeArcArgs(startAngle, percent);
        invalidate();
        requestLayout();
    }
}

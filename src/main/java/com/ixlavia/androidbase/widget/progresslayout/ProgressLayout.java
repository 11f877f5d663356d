/*
 * Draws two rectangles on each draw: the full background, then a fill whose width is the progress
 * fraction of the view's width. Both setters store their value and call invalidate, which leads to
 * a redraw. The two colors are read from resources once, at construction.
 */
package com.ixlavia.androidbase.widget.progresslayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.ixlavia.androidbase.R;

/**
 * Horizontal bar filled from the left in proportion to current / max progress.
 */
public class ProgressLayout extends View {

    /**
     * The default maximum of 100 lets current progress be set as a percentage.
     */
    private int maxProgress = 100;
    private int currentProgress;
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ProgressLayout(Context context) {
        this(context, null);
    }

    public ProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundPaint.setColor(ContextCompat.getColor(context, R.color.base_progress_background));
        progressPaint.setColor(ContextCompat.getColor(context, R.color.base_progress_fill));
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public void setCurrentProgress(int currentProgress) {
        this.currentProgress = currentProgress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        canvas.drawRect(0, 0, width, height, backgroundPaint);
        // A maximum of zero or less would make the division meaningless, so only the background is
        // drawn.
        if (maxProgress > 0) {
            // Current 30 with max 120 gives 0.25, so a 400 px wide bar fills 100 px. Current 150
            // clamps to 1.0, and a negative value clamps to 0.
            float fraction = Math.max(0f, Math.min(1f, currentProgress / (float) maxProgress));
            canvas.drawRect(0, 0, width * fraction, height, progressPaint);
        }
    }
}

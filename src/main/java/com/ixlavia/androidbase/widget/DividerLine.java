/*
 * Reserves space after each item in getItemOffsets and paints a rectangle into that space in
 * onDraw, both chosen by the orientation given to the constructor. Size and colour can be changed
 * after creation; the gap and the drawn line both read the same size field, so they stay equal.
 */
package com.ixlavia.androidbase.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a line of the given size and colour after each item of a list: below items of a
 * vertical list, right of items of a horizontal one.
 */
public class DividerLine extends RecyclerView.ItemDecoration {

    private final int orientation;
    /**
     * Thickness in pixels, 1 unless setSize is called.
     */
    private int size = 1;
    private final Paint paint = new Paint();

    /**
     * @param orientation LinearLayoutManager.VERTICAL or HORIZONTAL, as the list scrolls
     */
    public DividerLine(int orientation) {
        this.orientation = orientation;
        paint.setColor(0xffdddddd);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Takes effect on the next layout and draw; the list is not invalidated here.
     */
    public void setSize(int size) {
        this.size = size;
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any value other than VERTICAL is treated as horizontal.
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getChildCount();
        if (orientation == LinearLayoutManager.VERTICAL) {
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            for (int i = 0; i < count; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The line starts right below the child's bottom margin and follows its
                // translation, so it moves with items during animations.
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                // Spans the list width inside its padding: with width 1080 and 16 px padding each
                // side it runs from x 16 to 1064.
                c.drawRect(left, top, right, top + size, paint);
            }
        } else {
            int top = parent.getPaddingTop();
            int bottom = parent.getHeight() - parent.getPaddingBottom();
            for (int i = 0; i < count; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Same placement turned sideways: just right of the child's right margin,
                // following its horizontal translation.
                int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                c.drawRect(left, top, left + size, bottom, paint);
            }
        }
    }
}

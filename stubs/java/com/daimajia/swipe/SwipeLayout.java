// Stand-in for AndroidSwipeLayout's SwipeLayout (com.daimajia.swipe): only the members this app calls.
package com.daimajia.swipe;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Row whose front ("surface") child can be dragged sideways to reveal a bottom view added with
 * {@link #addDrag}. With the right edge and {@link ShowMode#PullOut}, dragging the surface to
 * the left pulls the bottom view in from the right edge right behind it. Released past half of
 * the bottom view's width (or flung that way) the row opens, otherwise it closes.
 */
public class SwipeLayout extends FrameLayout {

    /**
     * Only PullOut exists in this stub, while the library's ShowMode also offers LayDown.
     */
    public enum ShowMode {
        PullOut
    }

    /**
     * Only the right edge exists in this stub, while the library's DragEdge also offers Left, Top
     * and Bottom.
     */
    public enum DragEdge {
        Right
    }

    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    private enum Status {
        Close, Middle, Open
    }

    private final ViewDragHelper dragHelper;
    private final List<SwipeListener> swipeListeners = new ArrayList<>();
    private ShowMode showMode = ShowMode.PullOut;
    private View rightView;
    /**
     * Left edge of the surface: 0 when closed, minus the bottom view's width when open.
     */
    private int surfaceLeft;
    private Status status = Status.Close;
    private boolean movingReported;

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
    }

    public void setShowMode(ShowMode mode) {
        this.showMode = mode;
        requestLayout();
    }

    /**
     * Makes child the view revealed from that edge.
     */
    public void addDrag(DragEdge dragEdge, View child) {
        if (dragEdge == DragEdge.Right) {
            rightView = child;
        }
        requestLayout();
    }

    public void addSwipeListener(SwipeListener listener) {
        swipeListeners.add(listener);
    }

    public void close(boolean smooth) {
        View surface = getSurfaceView();
        if (surface == null) {
            return;
        }
        if (smooth) {
            if (dragHelper.smoothSlideViewTo(surface, 0, 0)) {
                ViewCompat.postInvalidateOnAnimation(this);
            }
        } else {
            dragHelper.abort();
            moveSurfaceTo(0);
        }
    }

    /**
     * The top-most child that is not a bottom view.
     */
    private View getSurfaceView() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child != rightView) {
                return child;
            }
        }
        return null;
    }

    private int getDragDistance() {
        return rightView == null ? 0 : rightView.getMeasuredWidth();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        surfaceLeft = Math.max(-getDragDistance(), Math.min(0, surfaceLeft));
        layoutChildren();
    }

    private void layoutChildren() {
        View surface = getSurfaceView();
        if (surface != null) {
            surface.layout(surfaceLeft, surface.getTop(), surfaceLeft + surface.getMeasuredWidth(), surface.getBottom());
        }
        if (rightView != null && showMode == ShowMode.PullOut) {
            int bottomLeft = getMeasuredWidth() + surfaceLeft;
            rightView.layout(bottomLeft, rightView.getTop(), bottomLeft + rightView.getMeasuredWidth(), rightView.getBottom());
        }
    }

    private void moveSurfaceTo(int left) {
        int previous = surfaceLeft;
        surfaceLeft = left;
        layoutChildren();
        invalidate();
        if (previous != left) {
            dispatchPositionChange(previous);
        }
    }

    private void dispatchPositionChange(int previousLeft) {
        View surface = getSurfaceView();
        int top = surface != null ? surface.getTop() : 0;
        if (!movingReported && status != Status.Middle) {
            movingReported = true;
            for (SwipeListener listener : new ArrayList<>(swipeListeners)) {
                if (status == Status.Close) {
                    listener.onStartOpen(this);
                } else {
                    listener.onStartClose(this);
                }
            }
        }
        for (SwipeListener listener : new ArrayList<>(swipeListeners)) {
            listener.onUpdate(this, surfaceLeft, top);
        }
        Status now = surfaceLeft == 0 ? Status.Close
                : surfaceLeft == -getDragDistance() ? Status.Open : Status.Middle;
        if (now != status) {
            status = now;
            if (now != Status.Middle) {
                movingReported = false;
                for (SwipeListener listener : new ArrayList<>(swipeListeners)) {
                    if (now == Status.Open) {
                        listener.onOpen(this);
                    } else {
                        listener.onClose(this);
                    }
                }
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (rightView == null) {
            return false;
        }
        try {
            return dragHelper.shouldInterceptTouchEvent(ev);
        } catch (ArrayIndexOutOfBoundsException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (rightView == null) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return rightView != null && (child == getSurfaceView() || child == rightView);
        }

        @Override
        public void onViewCaptured(View capturedChild, int activePointerId) {
            // A sideways drag belongs to this row, not to the scrolling list around it.
            ViewParent parent = getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return getDragDistance();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            if (child == rightView) {
                // Dragging the bottom view moves the surface along with it.
                int target = Math.max(-getDragDistance(), Math.min(0, surfaceLeft + dx));
                return getMeasuredWidth() + target;
            }
            return Math.max(-getDragDistance(), Math.min(0, left));
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return child.getTop();
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            int newSurfaceLeft = changedView == rightView ? left - getMeasuredWidth() : left;
            moveSurfaceTo(newSurfaceLeft);
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            for (SwipeListener listener : new ArrayList<>(swipeListeners)) {
                listener.onHandRelease(SwipeLayout.this, xvel, yvel);
            }
            boolean open = xvel < 0 || (xvel == 0 && surfaceLeft < -getDragDistance() / 2);
            int surfaceTarget = open ? -getDragDistance() : 0;
            View surface = getSurfaceView();
            if (surface != null && dragHelper.smoothSlideViewTo(surface, surfaceTarget, surface.getTop())) {
                ViewCompat.postInvalidateOnAnimation(SwipeLayout.this);
            }
        }
    }
}

/*
 * Lifts and moves a RecyclerView item view while it is dragged or swiped, then puts it back. On
 * API 21 and up, onDraw raises the active view just above its siblings once per gesture and keeps
 * the view's earlier elevation in a view tag. clearView reads that tag back, restores the
 * elevation, clears the tag and resets the translation. The tag is the only state the two calls
 * share, so clearView must follow the drawing of each item; onDrawOver and onSelected do nothing.
 */
package android.support.v7.widget.a;

import android.graphics.Canvas;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchUIUtil;
import android.view.View;

class ItemTouchUIUtilImpl implements ItemTouchUIUtil {
    /**
     * Shared instance; the class has no fields, so one object serves every RecyclerView.
     */
    static final ItemTouchUIUtil INSTANCE = new ItemTouchUIUtilImpl();

    // Highest elevation among the children other than the given view
    private static float findMaxElevation(RecyclerView recyclerView, View view) {
        int childCount = recyclerView.getChildCount();
        // Starting at 0 means that when every other child has zero or negative elevation, the
        // dragged view is raised to exactly 1.
        float max = 0.0f;
        for (int i = 0; i < childCount; i++) {
            View child = recyclerView.getChildAt(i);
            if (child != view) {
                float elevation = ViewCompat.getElevation(child);
                if (elevation > max) {
                    max = elevation;
                }
            }
        }
        return max;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView recyclerView, View view, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // The null-tag test lifts the view only once per gesture; without it, a later frame would
        // store the raised value as the previous one. Example: siblings at 2 and 4 and the view at
        // 2 give a view at 5, with the tag holding 2.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && isCurrentlyActive && view.getTag(android.support.v7.recyclerview.R.id.item_touch_helper_previous_elevation) == null) {
            float previousElevation = ViewCompat.getElevation(view);
            ViewCompat.setElevation(view, findMaxElevation(recyclerView, view) + 1.0f);
            view.setTag(android.support.v7.recyclerview.R.id.item_touch_helper_previous_elevation, previousElevation);
        }
        // Translation is applied on every frame and on every API level, whatever the elevation
        // branch did.
        view.setTranslationX(dX);
        view.setTranslationY(dY);
    }

    @Override
    public void clearView(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Object tag = view.getTag(android.support.v7.recyclerview.R.id.item_touch_helper_previous_elevation);
            // A stored elevation is restored only when the tag is a Float; with no tag, the
            // elevation is left as it is.
            if (tag instanceof Float) {
                ViewCompat.setElevation(view, (Float) tag);
            }
            // Clearing the tag lets the next gesture on this view, which may be recycled, lift it
            // again.
            view.setTag(android.support.v7.recyclerview.R.id.item_touch_helper_previous_elevation, null);
        }
        view.setTranslationX(0.0f);
        view.setTranslationY(0.0f);
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView recyclerView, View view, float dX, float dY, int actionState, boolean isCurrentlyActive) {
    }

    @Override
    public void onSelected(View view) {
    }
}

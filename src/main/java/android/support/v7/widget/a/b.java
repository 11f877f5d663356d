package android.support.v7.widget.a;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws an item while it is dragged or swiped and clears it afterwards (c: raises the item above
 * its neighbours while it moves).
 */
interface b {

    /**
     * Moves the view by dX, dY while the item is dragged or swiped (drawn below the items).
     */
    void a(Canvas canvas, RecyclerView recyclerView, View view, float dX, float dY, int actionState, boolean isCurrentlyActive);

    /**
     * Puts the view back once the drag or swipe is over.
     */
    void a(View view);

    /**
     * Draws over the items while the item is dragged or swiped.
     */
    void b(Canvas canvas, RecyclerView recyclerView, View view, float dX, float dY, int actionState, boolean isCurrentlyActive);

    /**
     * The view was chosen for a drag or swipe.
     */
    void b(View view);
}

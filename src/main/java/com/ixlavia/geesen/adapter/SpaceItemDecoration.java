/*
 * Adds spacing of the item_margin dimension, in pixels, around RecyclerView items.
 */
package com.ixlavia.geesen.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixlavia.geesen.R;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration{
    private int spacing;

    public SpaceItemDecoration(Context context) {
        this.spacing = context.getResources().getDimensionPixelSize(R.dimen.item_margin);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The top and right sides get the spacing and the left and bottom get none; set replaces
        // whatever the super call wrote.
        outRect.set(0, this.spacing, this.spacing, 0);
    }
}

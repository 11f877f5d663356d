// Stands in for the GenSee SDK class com.gensee.view.GSDocViewGx (not served by any registry);
// written from this app's callers. The stand-in renders no document pages: while no page is open
// (always) it shows the default image it was given.
package com.gensee.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Where a player shows the room's documents and whiteboard.
 */
public class GSDocViewGx extends FrameLayout {

    private ImageView defaultImage;
    private boolean paused;

    public GSDocViewGx(Context context) {
        super(context);
    }

    public GSDocViewGx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The image shown while no document page is open; stretch fills the view with it, otherwise it
     * is centred.
     */
    public void setDefImg(Bitmap bitmap, boolean stretch) {
        if (defaultImage == null || defaultImage.getParent() != this) {
            defaultImage = new ImageView(getContext());
            addView(defaultImage, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        defaultImage.setScaleType(stretch ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.CENTER_INSIDE);
        defaultImage.setImageBitmap(bitmap);
    }

    /**
     * Closes the open document; the default image shows again.
     */
    public void closeDoc() {
        if (defaultImage != null) {
            defaultImage.setVisibility(VISIBLE);
        }
    }

    /**
     * Lets go of the default image; the view shows nothing afterwards.
     */
    public void destroy() {
        if (defaultImage != null) {
            defaultImage.setImageBitmap(null);
            removeView(defaultImage);
            defaultImage = null;
        }
    }

    public void onPause() {
        paused = true;
    }

    public void onResume() {
        paused = false;
    }
}

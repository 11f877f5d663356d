// Stands in for the GenSee SDK class com.gensee.view.GSVideoView (not served by any registry);
// written from this app's callers. The stand-in renders no video: the view stays black.
package com.gensee.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/**
 * Where a live player shows the room's video.
 */
public class GSVideoView extends View {

    private RenderMode renderMode = RenderMode.RM_FILL_XY;

    public GSVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    /**
     * How video frames are fitted into the view.
     */
    public void setRenderMode(RenderMode renderMode) {
        this.renderMode = renderMode;
    }

    public enum RenderMode {
        /**
         * Stretch the frame to fill the view on both axes.
         */
        RM_FILL_XY
    }
}

// Stand-in for GSYVideoPlayer's OrientationUtils (com.shuyu.gsyvideoplayer.utils): only the members this app calls.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

/**
 * Turns the activity between portrait and landscape for a player's full-screen button.
 */
public class OrientationUtils {

    private Activity activity;
    private final GSYVideoPlayer videoPlayer;
    private boolean enable = true;
    private boolean land;

    public OrientationUtils(Activity activity, GSYVideoPlayer videoPlayer) {
        this.activity = activity;
        this.videoPlayer = videoPlayer;
    }

    /**
     * While disabled, {@link #resolveByClick()} leaves the orientation alone.
     */
    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    /**
     * Switches to landscape, or back to portrait when already in landscape.
     */
    public void resolveByClick() {
        if (!enable || activity == null) {
            return;
        }
        land = !land;
        activity.setRequestedOrientation(land
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Returns to portrait if this switched to landscape.
     */
    public void backToProtVideo() {
        if (land && activity != null) {
            land = false;
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Lets go of the activity; later calls do nothing.
     */
    public void releaseListener() {
        enable = false;
        activity = null;
    }
}

/*
 * Keeps an activity's requested orientation and a video player's full-screen button image in step
 * with both device rotation and manual full-screen toggles. An OrientationEventListener, enabled
 * at construction, maps sensor angles to portrait, landscape or reverse landscape, while
 * toggleFullscreen and exitFullscreen rotate on demand. The shared flags manualSwitch,
 * manualLocked and fullscreenPending stop the sensor from undoing a manual switch until the device
 * is turned to match it. releaseListener stops sensor callbacks.
 */
package com.ixlavia.geesen.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.view.OrientationEventListener;

import com.ixlavia.geesen.widget.EEVideoPlayer;

public class OrientationHelper {
    private int orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    private OrientationEventListener orientationListener;
    private Activity activity;

    private boolean autoRotateEnabled = true;
    /**
     * 横竖屏切换：0 竖屏，1 横屏，2 反向横屏
     */
    private int orientationState;
    /**
     * 用于标记手动切换，标记位主要用于禁止重力旋转
     */
    private boolean manualSwitch;
    /**
     * 是否手动切换
     */
    private boolean manualLocked;
    /**
     * 用于标记是否切换横屏
     */
    private boolean fullscreenPending;
    private EEVideoPlayer videoPlayer;

    public OrientationHelper(Activity activity, EEVideoPlayer videoPlayer) {
        this.activity = activity;
        this.videoPlayer = videoPlayer;
        initOrientationListener();
    }

    /**
     * Disabling stops all sensor-driven rotation, including the return to portrait; enabling
     * resumes it.
     */
    public void setAutoRotateEnabled(boolean enabled) {
        this.autoRotateEnabled = enabled;
        if (autoRotateEnabled) {
            orientationListener.enable();
        } else {
            orientationListener.disable();
        }
    }

    private void initOrientationListener() {
        orientationListener = new OrientationEventListener(activity) {
            @Override
            public void onOrientationChanged(int orientation) {
                // With system auto-rotate off, the sensor is ignored only while in portrait, so a
                // landscape screen can still rotate back when the device is held upright.
                if (Settings.System.getInt(activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) != 1
                        && orientationState == 0 /*没有切换横屏 */) {
                    return;
                }

                // Angles 0 to 30 and 330 and up mean upright; 95 to 229, 311 to 329 and -1 (device
                // flat) match no band and change nothing.
                if (orientation >= 0 && orientation <= 30 || orientation >= 330) {
                    // After a manual switch to portrait (state 0), turning upright ends the manual
                    // phase and sets fullscreenPending; after a manual switch to landscape that
                    // the device has not yet matched (manualLocked false), holding upright changes
                    // nothing, so the manual landscape stays.
                    if (OrientationHelper.this.manualSwitch) {
                        if (orientationState <= 0 || OrientationHelper.this.manualLocked) {        // 这个主要是禁止手动旋转时，禁止陀螺仪锁
                            OrientationHelper.this.fullscreenPending = true;
                            OrientationHelper.this.manualSwitch = false;
                            OrientationHelper.this.orientationState = 0;
                        }
                    } else if (orientationState > 0) {
                        OrientationHelper.this.orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        // The button shows the shrink image if the player still reports full
                        // screen, else the enlarge image.
                        if (videoPlayer.isIfCurrentIsFullscreen()) {
                            videoPlayer.getFullScreenButton().setImageResource(videoPlayer.getShrinkImageRes());
                        } else {
                            videoPlayer.getFullScreenButton().setImageResource(videoPlayer.getEnlargeImageRes());
                        }
                        orientationState = 0;
                    }
                    return;
                } else if (orientation >= 230 && orientation <= 310) {
                    // After a manual switch to landscape, turning the device sideways sets
                    // manualLocked and hands control back to the sensor: toggleFullscreen in
                    // portrait sets state 1, an angle of 270 then locks it, and a later angle of 0
                    // returns to portrait.
                    if (OrientationHelper.this.manualSwitch) {
                        if (orientationState == 1 || OrientationHelper.this.fullscreenPending) {
                            OrientationHelper.this.manualLocked = true;
                            OrientationHelper.this.manualSwitch = false;
                            OrientationHelper.this.orientationState = 1;
                        }
                    } else if (orientationState != 1) {
                        OrientationHelper.this.orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        videoPlayer.getFullScreenButton().setImageResource(videoPlayer.getShrinkImageRes());
                        orientationState = 1;
                    }
                    return;
                } else if (orientation > 30 && orientation < 95) {
                    // Same as the landscape band but for reverse landscape, recorded as state 2
                    // while the orientation field keeps the plain landscape constant.
                    if (OrientationHelper.this.manualSwitch) {
                        if (orientationState == 2 || OrientationHelper.this.fullscreenPending) {
                            OrientationHelper.this.manualLocked = true;
                            OrientationHelper.this.manualSwitch = false;
                            OrientationHelper.this.orientationState = 2;
                        }
                    } else if (orientationState != 2) {
                        OrientationHelper.this.orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                        videoPlayer.getFullScreenButton().setImageResource(videoPlayer.getShrinkImageRes());
                        orientationState = 2;
                    }
                    return;
                }
            }
        };
        orientationListener.enable();
    }

    /**
     * Flips between portrait and landscape from the current state, with reverse landscape (state
     * 2) also going to portrait; manualSwitch makes the sensor keep the new orientation until the
     * device is turned to match it.
     */
    public void toggleFullscreen() {
        manualSwitch = true;
        if (orientationState == 0) {   //切换到横屏
            orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            videoPlayer.getFullScreenButton().setImageResource(videoPlayer.getShrinkImageRes());
            orientationState = 1;
            manualLocked = false;
        } else { // 切换到竖屏
            orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            if (videoPlayer.isIfCurrentIsFullscreen()) {
                videoPlayer.getFullScreenButton().setImageResource(videoPlayer.getShrinkImageRes());
            } else {
                videoPlayer.getFullScreenButton().setImageResource(videoPlayer.getEnlargeImageRes());
            }
            orientationState = 0;
            fullscreenPending = false;
        }
    }

    /**
     * Returns 500 after requesting portrait from either landscape state and 0 when already
     * portrait, in which case nothing changes.
     */
    public int exitFullscreen() {
        if (orientationState > 0) {
            manualSwitch = true;
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            if (videoPlayer != null) {
                videoPlayer.getFullScreenButton().setImageResource(videoPlayer.getEnlargeImageRes());
            }

            orientationState = 0;
            fullscreenPending = false;

            return 500;
        }
        return 0;
    }

    public void releaseListener() {
        if (orientationListener != null) {
            orientationListener.disable();
        }
    }

    public int getOrientationState() {
        return orientationState;
    }
}

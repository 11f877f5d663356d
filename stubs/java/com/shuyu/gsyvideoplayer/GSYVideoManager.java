// Stand-in for GSYVideoPlayer's GSYVideoManager (com.shuyu.gsyvideoplayer): only the members this app calls.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.model.VideoOptionModel;

import java.util.List;

/**
 * Player-wide settings. The stand-in player decodes nothing and plays no sound, so options such as
 * frame dropping and muting are not kept; the time-out bounds how long opening a video may take.
 */
public class GSYVideoManager {

    private static final int DEFAULT_TIME_OUT_MS = 10000;
    private static GSYVideoManager instance;

    private int timeOut = DEFAULT_TIME_OUT_MS;

    public static synchronized GSYVideoManager instance() {
        if (instance == null) {
            instance = new GSYVideoManager();
        }
        return instance;
    }

    public void setOptionModelList(List<VideoOptionModel> optionModelList) {
    }

    /**
     * @param timeOut  milliseconds allowed for connecting to and reading the video when it opens
     * @param needMute whether the video plays muted
     */
    public void setTimeOut(int timeOut, boolean needMute) {
        this.timeOut = timeOut > 0 ? timeOut : DEFAULT_TIME_OUT_MS;
    }

    /**
     * Milliseconds allowed for opening a video (read by the player).
     */
    public int getTimeOut() {
        return timeOut;
    }
}

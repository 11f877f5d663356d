// Stand-in for GSYVideoPlayer's StandardVideoAllCallBack (com.shuyu.gsyvideoplayer.listener): only the members this app uses.
package com.shuyu.gsyvideoplayer.listener;

/**
 * Player events; url is the one given to setUp and objects its extra arguments (objects[0] the
 * title).
 */
public interface StandardVideoAllCallBack {

    /**
     * The video opened and starts playing.
     */
    void onPrepared(String url, Object... objects);

    /**
     * The start button was pressed with no video set up.
     */
    void onClickStartError(String url, Object... objects);

    /**
     * Playback reached the end.
     */
    void onAutoComplete(String url, Object... objects);

    /**
     * The video could not be opened or played.
     */
    void onPlayError(String url, Object... objects);

    /**
     * The full-screen player was closed.
     */
    void onQuitFullscreen(String url, Object... objects);
}

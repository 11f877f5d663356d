package com.ixlavia.geesen.widget.player;

/**
 * What EEVideoPlayer reports; every method does nothing, so a subclass overrides only what it
 * needs. url is the id of the recording that is playing.
 */
public class SimpleVideoCallback {

    public void onEnterFullscreen(String url, Object... objects) {
    }

    public void onQuitFullscreen(String url, Object... objects) {
    }
}

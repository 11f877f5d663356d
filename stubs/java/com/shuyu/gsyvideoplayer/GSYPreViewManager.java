// Stand-in for GSYVideoPlayer's GSYPreViewManager (com.shuyu.gsyvideoplayer): only the members this app calls.
package com.shuyu.gsyvideoplayer;

/**
 * Holder of the seek-preview player. The stand-in player shows no preview frames, so there is
 * never a preview player to release.
 */
public class GSYPreViewManager {

    private static GSYPreViewManager instance;

    public static synchronized GSYPreViewManager instance() {
        if (instance == null) {
            instance = new GSYPreViewManager();
        }
        return instance;
    }

    public void releaseMediaPlayer() {
        // No preview player is ever created.
    }
}

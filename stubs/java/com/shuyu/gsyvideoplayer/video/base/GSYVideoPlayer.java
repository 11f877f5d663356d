// Stand-in for GSYVideoPlayer's GSYVideoPlayer (com.shuyu.gsyvideoplayer.video.base): only the members this app uses.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.util.AttributeSet;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Player view with the process-wide rule that one video plays at a time.
 */
public abstract class GSYVideoPlayer extends GSYBaseVideoPlayer {

    private static final List<WeakReference<GSYVideoPlayer>> ACTIVE = new ArrayList<>();

    public GSYVideoPlayer(Context context) {
        super(context);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Stops this player's video (if any) and resets it.
     */
    protected abstract void releaseVideo();

    /**
     * Stops and resets every player that has a video open.
     */
    public static void releaseAllVideos() {
        for (GSYVideoPlayer player : takeActive(null)) {
            player.releaseVideo();
        }
    }

    /**
     * Marks the player as having a video open, releasing any other one first.
     */
    protected static void onVideoOpened(GSYVideoPlayer player) {
        for (GSYVideoPlayer other : takeActive(player)) {
            other.releaseVideo();
        }
        synchronized (ACTIVE) {
            ACTIVE.add(new WeakReference<>(player));
        }
    }

    protected static void onVideoClosed(GSYVideoPlayer player) {
        synchronized (ACTIVE) {
            for (Iterator<WeakReference<GSYVideoPlayer>> it = ACTIVE.iterator(); it.hasNext(); ) {
                GSYVideoPlayer p = it.next().get();
                if (p == null || p == player) {
                    it.remove();
                }
            }
        }
    }

    /**
     * Removes and returns the active players other than keep.
     */
    private static List<GSYVideoPlayer> takeActive(GSYVideoPlayer keep) {
        List<GSYVideoPlayer> taken = new ArrayList<>();
        synchronized (ACTIVE) {
            for (Iterator<WeakReference<GSYVideoPlayer>> it = ACTIVE.iterator(); it.hasNext(); ) {
                GSYVideoPlayer p = it.next().get();
                if (p != keep) {
                    it.remove();
                    if (p != null) {
                        taken.add(p);
                    }
                }
            }
        }
        return taken;
    }
}

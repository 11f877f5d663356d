package com.ixlavia.geesen.widget;

import com.gensee.vod.VodPlayer;

/**
 * Holds the one recording player of the app: EEVideoPlayer prepares it for a recording, and the
 * document tab hands it the view to show the recording's documents in.
 */
public class EEVideoPlayManager {

    private static EEVideoPlayManager instance;

    private VodPlayer mediaPlayer;

    public static synchronized EEVideoPlayManager instance() {
        if (instance == null) {
            instance = new EEVideoPlayManager();
        }
        return instance;
    }

    /**
     * The player of the recording set up last, or null when none is set up.
     */
    public VodPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    /**
     * Replaces the player with a new one for vodId.
     */
    public VodPlayer prepare(String vodId) {
        releaseMediaPlayer();
        mediaPlayer = new VodPlayer(vodId);
        return mediaPlayer;
    }

    public void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}

// Stands in for the GenSee SDK's vod media player (not served by any registry; this app never names
// the type, only EEVideoPlayManager.getMediaPlayer() returns it). It plays no media: it keeps the
// playback position of a recording as a clock that runs while playing, over the length the
// stand-in service (com.gensee.server.LiveServer) recorded for the room.
package com.gensee.vod;

import android.os.SystemClock;

import com.gensee.server.LiveServer;
import com.gensee.view.GSDocViewGx;

public class VodPlayer {

    private final String vodId;
    private final long duration;
    private GSDocViewGx docView;

    private boolean playing;
    private long basePosition;
    private long startedAt;

    public VodPlayer(String vodId) {
        this.vodId = vodId;
        LiveServer.Room room = LiveServer.find(LiveServer.recordingNumber(vodId));
        duration = room == null ? 0L : room.recordedLength();
    }

    /**
     * The view the recording's documents are shown in, or null for none.
     */
    public void setGSDocViewGx(GSDocViewGx docView) {
        this.docView = docView;
    }

    /**
     * Length of the recording in milliseconds; 0 when the service recorded nothing for the room.
     */
    public long getDuration() {
        return duration;
    }

    /**
     * Starts or resumes playing from the current position (from the start when it had ended).
     */
    public void start() {
        if (playing) {
            return;
        }
        if (isCompleted()) {
            basePosition = 0;
        }
        playing = true;
        startedAt = SystemClock.uptimeMillis();
    }

    public void pause() {
        if (!playing) {
            return;
        }
        basePosition = getPosition();
        playing = false;
    }

    /**
     * True while the clock runs; playing stops by itself at the end of the recording.
     */
    public boolean isPlaying() {
        if (playing && duration > 0 && getPosition() >= duration) {
            basePosition = duration;
            playing = false;
        }
        return playing;
    }

    public boolean isCompleted() {
        return duration > 0 && getPosition() >= duration;
    }

    /**
     * Playback position in milliseconds.
     */
    public long getPosition() {
        long position = playing ? basePosition + SystemClock.uptimeMillis() - startedAt : basePosition;
        return duration > 0 ? Math.min(position, duration) : position;
    }

    public void seekTo(long position) {
        long target = Math.max(0L, duration > 0 ? Math.min(position, duration) : position);
        basePosition = target;
        startedAt = SystemClock.uptimeMillis();
    }

    public void release() {
        playing = false;
        basePosition = 0;
        docView = null;
    }
}

package com.ixlavia.study.event;

/**
 * Posted to move playback to the marker at position on the video seek bar, e.g. when a topic is
 * picked from the topic list.
 */
public class StudyVideoChangeSkipStateEvent {
    private int position;

    public StudyVideoChangeSkipStateEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}

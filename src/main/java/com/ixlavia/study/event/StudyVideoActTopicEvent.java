package com.ixlavia.study.event;

/**
 * Posted when playback reaches the marker at position on the video seek bar.
 */
public class StudyVideoActTopicEvent {
    private int position;

    public StudyVideoActTopicEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}

package com.ixlavia.study.event;

/**
 * Posted when the edit button of my case analysis reply at position is tapped.
 */
public class StudyUpdateMyAnalyseEvent {
    private int position;

    public StudyUpdateMyAnalyseEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}

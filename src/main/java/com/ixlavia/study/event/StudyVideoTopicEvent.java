package com.ixlavia.study.event;

/**
 * Posted by the in-video topic screen: type 1 shows the answers on the option list, 2 resets it.
 */
public class StudyVideoTopicEvent {
    private int eventType;

    public StudyVideoTopicEvent(int eventType) {
        this.eventType = eventType;
    }

    public int getEventType() {
        return eventType;
    }
}

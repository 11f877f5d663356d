package com.ixlavia.study.event;

/**
 * Posted by an exam question page to move from page index to the next one.
 */
public class StudyExamNextTopicEvent {
    private int index;

    public StudyExamNextTopicEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}

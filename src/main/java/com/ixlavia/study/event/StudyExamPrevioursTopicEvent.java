package com.ixlavia.study.event;

/**
 * Posted by an exam question page to move from page index to the previous one.
 */
public class StudyExamPrevioursTopicEvent {
    private int index;

    public StudyExamPrevioursTopicEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}

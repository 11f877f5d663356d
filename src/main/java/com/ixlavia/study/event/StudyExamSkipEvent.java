package com.ixlavia.study.event;

/**
 * Posted by the exam answer card to jump to the question page at position.
 */
public class StudyExamSkipEvent {
    private int position;

    public StudyExamSkipEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}

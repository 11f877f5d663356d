package com.ixlavia.study.event;

/**
 * Posted by the exam answer card; submit true asks the exam screen to hand in the answers.
 */
public class StudyExamSubmitAnsEvent {
    private boolean submit;

    public StudyExamSubmitAnsEvent(boolean submit) {
        this.submit = submit;
    }

    public boolean isSubmit() {
        return submit;
    }
}

package com.ixlavia.study.bean;

/**
 * Answer to submitting answers; IS_SUCCEED is "Y" when saved.
 */
public class StudyExamSubmitAnsResultBean {
    private String IS_SUCCEED;

    public StudyExamSubmitAnsResultBean() {
    }

    public String getIS_SUCCEED() {
        return IS_SUCCEED;
    }
}

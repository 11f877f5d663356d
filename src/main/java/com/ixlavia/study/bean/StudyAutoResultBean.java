package com.ixlavia.study.bean;

/**
 * One element of the self-rating save answer; IS_SUCCEED is "Y" when saved.
 */
public class StudyAutoResultBean {
    private String IS_SUCCEED;

    public StudyAutoResultBean() {
    }

    public String getIS_SUCCEED() {
        return IS_SUCCEED;
    }
}

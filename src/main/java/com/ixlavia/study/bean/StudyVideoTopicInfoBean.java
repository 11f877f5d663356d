package com.ixlavia.study.bean;

/**
 * One topic shown during a video: when it pops up (qa_time, seconds as text) and is_right "Y", "N"
 * or "" when not answered yet.
 */
public class StudyVideoTopicInfoBean {
    private String qa_time;
    private String is_right;

    public StudyVideoTopicInfoBean() {
    }

    public String getQa_time() {
        return qa_time;
    }

    public String getIs_right() {
        return is_right;
    }
}

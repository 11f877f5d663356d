package com.ixlavia.study.bean;

import java.util.List;

/**
 * Video act answer: {"videoList":[{"map":{…}}],"videoQaHtml":[…],"videoQaList":[…]}. videoQaHtml
 * places the topics shown during the video on its seek bar; videoQaList holds the same topics,
 * in the same order, with their options.
 */
public class StudyVideoParentInfoBean {
    private List<StudyVideoMapInfoBean> videoList;
    private List<StudyVideoTopicInfoBean> videoQaHtml;
    private List<StudyVideoTopicOptionBean> videoQaList;

    public StudyVideoParentInfoBean() {
    }

    public List<StudyVideoMapInfoBean> getVideoList() {
        return videoList;
    }

    public List<StudyVideoTopicInfoBean> getVideoQaHtml() {
        return videoQaHtml;
    }

    public List<StudyVideoTopicOptionBean> getVideoQaList() {
        return videoQaList;
    }
}

package com.ixlavia.study.bean;

/**
 * The discussion topic and its requirements: words per post, posts and replies needed,
 * compulsory flag (NEED_TYPE_CODE "Y"/"N") and points. Counts are number text.
 */
public class StudyDiscussionSubBean {
    private String FORUM_TITLE;
    private String FORUM_CONTENT;
    private String ACT_REQUIRE_MESSAGE;
    private String MAIN_WORD_COUNT;
    private String MAIN_COUNT;
    private String LAYER_COUNT;
    private String NEED_TYPE_CODE;
    private String NEED_POINT;

    public StudyDiscussionSubBean() {
    }

    public String getFORUM_TITLE() {
        return FORUM_TITLE;
    }

    public String getFORUM_CONTENT() {
        return FORUM_CONTENT;
    }

    public String getACT_REQUIRE_MESSAGE() {
        return ACT_REQUIRE_MESSAGE;
    }

    public String getMAIN_WORD_COUNT() {
        return MAIN_WORD_COUNT;
    }

    public String getMAIN_COUNT() {
        return MAIN_COUNT;
    }

    public String getLAYER_COUNT() {
        return LAYER_COUNT;
    }

    public String getNEED_TYPE_CODE() {
        return NEED_TYPE_CODE;
    }

    public String getNEED_POINT() {
        return NEED_POINT;
    }
}

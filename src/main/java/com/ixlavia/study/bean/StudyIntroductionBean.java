package com.ixlavia.study.bean;

/**
 * Introduction of an act: about the teacher, about the act and what it requires.
 */
public class StudyIntroductionBean {
    private String TEACHER_DES;
    private String INTRODUCTION;
    private String STUDY_REQUIRE;

    public StudyIntroductionBean() {
    }

    public String getTEACHER_DES() {
        return TEACHER_DES;
    }

    public String getINTRODUCTION() {
        return INTRODUCTION;
    }

    public String getSTUDY_REQUIRE() {
        return STUDY_REQUIRE;
    }
}

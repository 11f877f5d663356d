/*
 * The {"map":…} envelope around one note of NOTELIST.
 */
package com.ixlavia.study.bean;

public class StudyNoteListBean {
    private StudyNoteMapBean map;

    public StudyNoteListBean() {
    }

    public StudyNoteMapBean getMap() {
        return map;
    }
}

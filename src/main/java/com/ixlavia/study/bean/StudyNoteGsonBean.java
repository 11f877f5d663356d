/*
 * Top of the notes answer; each NOTELIST entry still wraps its note in a map envelope.
 */
package com.ixlavia.study.bean;

import java.util.List;

/**
 * Notes answer: {"NOTELIST":[{"map":{…}}]}.
 */
public class StudyNoteGsonBean {
    private List<StudyNoteListBean> NOTELIST;

    public StudyNoteGsonBean() {
    }

    public List<StudyNoteListBean> getNOTELIST() {
        return NOTELIST;
    }
}

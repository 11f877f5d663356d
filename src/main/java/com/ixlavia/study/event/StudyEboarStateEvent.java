package com.ixlavia.study.event;

import com.ixlavia.study.bean.StudyEboardActBean;

import java.util.ArrayList;

/**
 * Posted when the e-board has been (re)loaded; carries its embedded acts with their current
 * completion so the catalog tab can refresh.
 */
public class StudyEboarStateEvent {
    private ArrayList<StudyEboardActBean> actList;

    public StudyEboarStateEvent(ArrayList<StudyEboardActBean> actList) {
        this.actList = actList;
    }

    public ArrayList<StudyEboardActBean> getActList() {
        return actList;
    }
}

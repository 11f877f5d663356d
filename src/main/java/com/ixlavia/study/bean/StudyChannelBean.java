package com.ixlavia.study.bean;

/**
 * One study period shown as a course tab: its id, tab title and PERIOD_FLG.
 */
public class StudyChannelBean {
    private String id;
    private String name;
    private String flg;

    public StudyChannelBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFlg() {
        return flg;
    }

    public void setFlg(String flg) {
        this.flg = flg;
    }
}

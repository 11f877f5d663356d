package com.ixlavia.study.bean;

/**
 * One tile of the tools grid: its label and icon resource.
 */
public class StudyToolBean {
    private String name;
    private int icon;

    public StudyToolBean(String name, int icon) {
        this.name = name;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }
}

/*
 * Wraps the eliteList array found under map in the elite replies answer.
 */
package com.ixlavia.study.bean;

import java.util.List;

public class StudyCaseEssenceListBean {
    private List<StudyCaseEssenceBean> eliteList;

    public StudyCaseEssenceListBean() {
    }

    public List<StudyCaseEssenceBean> getEliteList() {
        return eliteList;
    }
}

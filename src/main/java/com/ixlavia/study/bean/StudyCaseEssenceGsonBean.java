package com.ixlavia.study.bean;

/**
 * Elite replies of a case analysis: {"map":{"eliteList":[…]}}.
 */
public class StudyCaseEssenceGsonBean {
    private StudyCaseEssenceListBean map;

    public StudyCaseEssenceGsonBean() {
    }

    public StudyCaseEssenceListBean getMap() {
        return map;
    }
}

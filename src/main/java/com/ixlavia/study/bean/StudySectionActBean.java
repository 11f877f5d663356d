package com.ixlavia.study.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of a task's section list: either a chapter header (item type 1, with pinnedHeaderName)
 * or an act (item type 2). Acts come from the chapters' ACTLIST; the headers are built on the
 * client. ACT_TYPE_ID is the act type code that decides which screen opens the act;
 * NEED_TYPE_CODE is "Y" for a compulsory act.
 */
public class StudySectionActBean implements MultiItemEntity {
    public String pinnedHeaderName;
    private int itemType;
    private String ACT_ID;
    private String ACT_NAME;
    private String ACT_TYPE_ID;
    private String ACT_TYPE_NAME;
    private String NEED_TYPE_CODE;
    private String NEED_POINT;

    public StudySectionActBean() {
    }

    public StudySectionActBean(int itemType, String pinnedHeaderName) {
        this.itemType = itemType;
        this.pinnedHeaderName = pinnedHeaderName;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getACT_ID() {
        return ACT_ID;
    }

    public String getACT_NAME() {
        return ACT_NAME;
    }

    public String getACT_TYPE_ID() {
        return ACT_TYPE_ID;
    }

    public String getACT_TYPE_NAME() {
        return ACT_TYPE_NAME;
    }

    public String getNEED_TYPE_CODE() {
        return NEED_TYPE_CODE;
    }

    public String getNEED_POINT() {
        return NEED_POINT;
    }
}

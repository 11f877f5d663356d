package com.ixlavia.study.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of a study period's task list: either an area header (item type 1, with
 * pinnedHeaderName) or a task (item type 2). Tasks come from the AREALIST/TASKLIST answer; the
 * headers are built on the client. DO_FINISH is "Y" when the task is open; STARTED_DT and
 * FINISHED_DT are milliseconds or plain text; PRO_OVER is "Y", "N", "" or a percentage as text.
 */
public class StudyCourseTaskItemBean implements MultiItemEntity {
    public String pinnedHeaderName;
    private int itemType;
    private String TASK_ID;
    private String TASK_NAME;
    private String DO_FINISH;
    private String TASK_MUST_ACT_COUNT;
    private String TASK_ALL_POINT;
    private String STARTED_DT;
    private String FINISHED_DT;
    private String USERPOINT;
    private String PRO_OVER;

    public StudyCourseTaskItemBean() {
    }

    public StudyCourseTaskItemBean(int itemType, String pinnedHeaderName) {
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

    public String getTASK_ID() {
        return TASK_ID;
    }

    public String getTASK_NAME() {
        return TASK_NAME;
    }

    public String getDO_FINISH() {
        return DO_FINISH;
    }

    public String getTASK_MUST_ACT_COUNT() {
        return TASK_MUST_ACT_COUNT;
    }

    public String getTASK_ALL_POINT() {
        return TASK_ALL_POINT;
    }

    public String getSTARTED_DT() {
        return STARTED_DT;
    }

    public String getFINISHED_DT() {
        return FINISHED_DT;
    }

    public String getUSERPOINT() {
        return USERPOINT;
    }

    public String getPRO_OVER() {
        return PRO_OVER;
    }
}

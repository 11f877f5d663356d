package com.ixlavia.study.bean;

import java.util.List;

/**
 * Completion of the acts of a task: {"resultList":[{act_id, point, pro_over}]}.
 */
public class StudyProgressBean {
    private List<StudyActCompletionBean> resultList;

    public StudyProgressBean() {
    }

    public List<StudyActCompletionBean> getResultList() {
        return resultList;
    }
}

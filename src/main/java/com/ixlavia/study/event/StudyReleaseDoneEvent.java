package com.ixlavia.study.event;

import com.ixlavia.study.bean.StudyCommentSubBean;

/**
 * Posted when a comment has been published in a discussion; carries the new comment so the post
 * detail can show it at once.
 */
public class StudyReleaseDoneEvent {
    private StudyCommentSubBean commentSubBean;

    public StudyReleaseDoneEvent(StudyCommentSubBean commentSubBean) {
        this.commentSubBean = commentSubBean;
    }

    public StudyCommentSubBean getCommentSubBean() {
        return commentSubBean;
    }
}

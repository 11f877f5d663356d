package com.ixlavia.study.bean;

/**
 * Element of the answer to posting a follow-up on a question reply; any answer means saved.
 */
public class StudyQuestionCommentBean {
}

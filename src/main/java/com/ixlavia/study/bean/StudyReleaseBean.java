package com.ixlavia.study.bean;

/**
 * Answer to updating a case analysis reply; any answer means saved.
 */
public class StudyReleaseBean {
}

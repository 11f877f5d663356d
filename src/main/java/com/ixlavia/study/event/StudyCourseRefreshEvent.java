package com.ixlavia.study.event;

/**
 * Posted when a task's section screen closes after an act was studied; the task list reloads.
 */
public class StudyCourseRefreshEvent {
}

package com.ixlavia.study.event;

/**
 * Posted when an act opened from the section list is finished; the section list reloads.
 */
public class StudyRefreshEvent {
}

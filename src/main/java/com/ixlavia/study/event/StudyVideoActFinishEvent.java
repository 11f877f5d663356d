package com.ixlavia.study.event;

/**
 * Posted when an act opened from inside a video or e-board is finished; the player screen resumes.
 */
public class StudyVideoActFinishEvent {
}

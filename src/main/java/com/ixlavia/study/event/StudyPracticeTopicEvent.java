package com.ixlavia.study.event;

/**
 * Posted by a practice question page to move on to the next question.
 */
public class StudyPracticeTopicEvent {
}

package com.ixlavia.study.event;

/**
 * Posted after a question to the teachers was added; the question lists reload.
 */
public class StudyQuestionEvent {
}

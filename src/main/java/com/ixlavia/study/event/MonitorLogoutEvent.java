package com.ixlavia.study.event;

/**
 * Posted when the study space is left (back on a tab page); the course home closes on it.
 */
public class MonitorLogoutEvent {
}

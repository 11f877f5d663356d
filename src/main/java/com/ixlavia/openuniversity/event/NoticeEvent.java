package com.ixlavia.openuniversity.event;

/**
 * Posted with the number of unread notices.
 */
public class NoticeEvent {
    private int count;

    public NoticeEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}

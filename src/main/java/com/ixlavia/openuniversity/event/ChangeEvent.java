package com.ixlavia.openuniversity.event;

/**
 * Asks the tab pages to switch to the given page (0 or 1).
 */
public class ChangeEvent {
    private int position;

    public ChangeEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}

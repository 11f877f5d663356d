package com.ixlavia.androidbase.utils.event;

/**
 * Posted to open an instant-message chat with the teacher of this number and name.
 */
public class ToIMChatEvent {

    public final String eeNo;
    public final String realName;

    public ToIMChatEvent(String eeNo, String realName) {
        this.eeNo = eeNo;
        this.realName = realName;
    }
}

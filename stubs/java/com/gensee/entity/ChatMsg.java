// Stands in for the GenSee SDK class com.gensee.entity.ChatMsg (not served by any registry);
// written from this app's callers (the vod chat list).
package com.gensee.entity;

/**
 * One line of a recording's chat history: who said it and its rich text (HTML-escaped text in
 * which emoticon keys stand for their images).
 */
public class ChatMsg {
    private final String sender;
    private final String richText;

    public ChatMsg(String sender, String richText) {
        this.sender = sender;
        this.richText = richText;
    }

    public String getSender() {
        return sender;
    }

    public String getRichText() {
        return richText;
    }
}

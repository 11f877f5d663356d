// Stands in for the GenSee SDK class com.gensee.chat.msg.AbsChatMessage (not served by any
// registry); written from this app's callers.
package com.gensee.chat.msg;

/**
 * A chat message as the live chat view lists it: the sender (name and id) and the rich text
 * (HTML-escaped text in which emoticon keys stand for their images).
 */
public abstract class AbsChatMessage {
    private final long sendUserId;
    private final String sendUserName;
    private final String rich;

    protected AbsChatMessage(long sendUserId, String sendUserName, String rich) {
        this.sendUserId = sendUserId;
        this.sendUserName = sendUserName;
        this.rich = rich;
    }

    public long getSendUserId() {
        return sendUserId;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    public String getRich() {
        return rich;
    }
}

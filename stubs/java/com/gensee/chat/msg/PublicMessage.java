// Stands in for the GenSee SDK class com.gensee.chat.msg.PublicMessage (not served by any
// registry); written from this app's callers.
package com.gensee.chat.msg;

/**
 * A message sent to everyone in the room.
 */
public class PublicMessage extends AbsChatMessage {
    public PublicMessage(long sendUserId, String sendUserName, String rich) {
        super(sendUserId, sendUserName, rich);
    }
}

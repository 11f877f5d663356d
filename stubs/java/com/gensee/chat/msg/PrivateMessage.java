// Stands in for the GenSee SDK class com.gensee.chat.msg.PrivateMessage (not served by any
// registry); written from this app's callers.
package com.gensee.chat.msg;

/**
 * A message another member sent to this user only.
 */
public class PrivateMessage extends AbsChatMessage {
    public PrivateMessage(long sendUserId, String sendUserName, String rich) {
        super(sendUserId, sendUserName, rich);
    }
}

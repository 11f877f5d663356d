// Stands in for the GenSee SDK class com.gensee.chat.msg.SysMessage (not served by any registry);
// written from this app's callers.
package com.gensee.chat.msg;

import android.text.TextUtils;

/**
 * A notice from the room itself (for instance that the broadcast started or paused). It has no
 * sender.
 */
public class SysMessage extends AbsChatMessage {
    public SysMessage(String text) {
        super(0L, "", TextUtils.htmlEncode(text));
    }
}

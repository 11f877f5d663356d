// Stands in for the GenSee SDK class com.gensee.adapter.AbsChatAdapter (not served by any
// registry); written from this app's callers.
package com.gensee.adapter;

import android.content.Context;

import com.gensee.chat.msg.AbsChatMessage;

import java.util.List;

/**
 * Adapter of the live chat list; its rows are AbsChatMessage items.
 */
public abstract class AbsChatAdapter extends AbstractAdapter {

    public AbsChatAdapter(Context context) {
        super(context);
    }

    public void setOnChatAdapterListener(OnChatAdapterListener listener) {
    }

    /**
     * Shows these messages, oldest first.
     */
    public void notifyData(List<AbsChatMessage> messages) {
        setItems(messages);
    }

    public interface OnChatAdapterListener {
        long getSelfId();
    }
}

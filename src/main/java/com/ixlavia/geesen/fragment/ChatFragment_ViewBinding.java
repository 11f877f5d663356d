package com.ixlavia.geesen.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlavia.geesen.R;
import com.ixlavia.geesen.widget.GsLiveChatView;

/**
 * Binds ChatFragment's chat view. The id must exist in the layout, because findRequiredViewAsType
 * throws when it is missing.
 */
public class ChatFragment_ViewBinding<T extends ChatFragment> implements Unbinder {
    protected T target;

    public ChatFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mGSImplChatView = Utils.findRequiredViewAsType(source, R.id.mGSImplChatView, "field 'mGSImplChatView'", GsLiveChatView.class);
    }

    /**
     * A second call throws. Afterwards the field is null.
     */
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mGSImplChatView = null;

        this.target = null;
    }
}

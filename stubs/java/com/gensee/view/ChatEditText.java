// Stands in for the GenSee SDK class com.gensee.view.ChatEditText (not served by any registry);
// written from this app's callers.
package com.gensee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The chat view's input field. Emoticons in it are image spans over their keys, so its text holds
 * the keys.
 */
public class ChatEditText extends EditText {

    public ChatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

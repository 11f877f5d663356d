package com.ixlavia.geesen.listener;

/**
 * Asked when the content is touched while an input may be open; returns true when it closed the
 * input, and the touch is then used up.
 */
public interface KeyboardDismissListener {
    boolean onDismiss();
}

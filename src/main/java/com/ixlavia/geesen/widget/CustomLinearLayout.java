package com.ixlavia.geesen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.ixlavia.geesen.listener.KeyboardDismissListener;

/**
 * A LinearLayout that lets a touch on its content close an open input first: on a touch down the
 * listener is asked, and if it closed the input the whole gesture stays with this layout instead
 * of reaching the children.
 */
public class CustomLinearLayout extends LinearLayout {

    private KeyboardDismissListener dismissListener;
    private boolean dismissing;

    public CustomLinearLayout(Context context) {
        super(context);
    }

    public CustomLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnKeyboardDismissListener(KeyboardDismissListener listener) {
        dismissListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && dismissListener != null && dismissListener.onDismiss()) {
            dismissing = true;
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The gesture whose touch down closed the input ends here.
        boolean consumed = dismissing;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            dismissing = false;
        }
        return consumed || super.onTouchEvent(event);
    }
}

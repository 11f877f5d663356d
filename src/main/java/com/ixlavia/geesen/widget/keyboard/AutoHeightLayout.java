package com.ixlavia.geesen.widget.keyboard;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.ixlavia.geesen.util.KeyboardUtils;

/**
 * Watches the window for the soft keyboard: when it comes up OnSoftPop gets its height, when it
 * goes down OnSoftClose is called. A changed keyboard height is saved and passed to
 * onSoftKeyboardHeightChanged, which also gets the saved height when the layout is attached.
 */
public abstract class AutoHeightLayout extends RelativeLayout {

    protected boolean mIsSoftKeyboardPop = false;

    private int keyboardHeight;
    private final Rect visibleFrame = new Rect();

    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            View root = getRootView();
            root.getWindowVisibleDisplayFrame(visibleFrame);
            int hidden = root.getHeight() - visibleFrame.bottom;
            // Less than a sixth of the window covered is a navigation bar, not a keyboard.
            if (root.getHeight() > 0 && hidden > root.getHeight() / 6) {
                if (!mIsSoftKeyboardPop || hidden != keyboardHeight) {
                    OnSoftPop(hidden);
                }
            } else if (mIsSoftKeyboardPop) {
                OnSoftClose();
            }
        }
    };

    public AutoHeightLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        keyboardHeight = KeyboardUtils.getKeyboardHeight(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        onSoftKeyboardHeightChanged(keyboardHeight);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
        super.onDetachedFromWindow();
    }

    public boolean isSoftKeyboardPop() {
        return mIsSoftKeyboardPop;
    }

    public void OnSoftPop(int height) {
        mIsSoftKeyboardPop = true;
        if (height != keyboardHeight) {
            keyboardHeight = height;
            KeyboardUtils.saveKeyboardHeight(getContext(), height);
            onSoftKeyboardHeightChanged(height);
        }
    }

    public void OnSoftClose() {
        mIsSoftKeyboardPop = false;
    }

    public abstract void onSoftKeyboardHeightChanged(int height);
}

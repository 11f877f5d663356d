package com.ixlavia.geesen.widget.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ixlavia.geesen.util.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The panel under an input bar, as tall as the soft keyboard. It shows one of its function views
 * (such as the emoticon grid) by key, or stays empty to keep the keyboard's room while the soft
 * keyboard is up.
 */
public class FuncLayout extends LinearLayout {

    /**
     * Key of "no function view": the panel only keeps the soft keyboard's room.
     */
    public static final int DEF_KEY = Integer.MIN_VALUE;

    private final SparseArray<View> funcViews = new SparseArray<>();
    private final List<OnFuncKeyBoardListener> keyBoardListeners = new ArrayList<>();
    private OnFuncChangeListener funcChangeListener;
    private int currentFuncKey = DEF_KEY;
    private int height;

    public FuncLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public FuncLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnFuncChangeListener(OnFuncChangeListener listener) {
        funcChangeListener = listener;
    }

    public void addOnKeyBoardListener(OnFuncKeyBoardListener listener) {
        keyBoardListeners.add(listener);
    }

    /**
     * Adds a function view under key, hidden until its key is shown. A key holds one view.
     */
    public void addFuncView(int key, View view) {
        if (funcViews.get(key) != null) {
            return;
        }
        funcViews.put(key, view);
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setVisibility(GONE);
    }

    /**
     * True while the panel shows no function view, only the soft keyboard's room.
     */
    public boolean isOnlyShowSoftKeyboard() {
        return currentFuncKey == DEF_KEY;
    }

    public int getCurrentFuncKey() {
        return currentFuncKey;
    }

    /**
     * Makes the panel height tall (the soft keyboard's height).
     */
    public void updateHeight(int height) {
        this.height = height;
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null && params.height != height) {
            params.height = height;
            setLayoutParams(params);
        }
    }

    /**
     * Shows the function view of key, hiding the soft keyboard if it is up. If that view is already
     * showing, the soft keyboard comes up in its place.
     */
    public void toggleFuncView(int key, boolean softKeyboardPop, EditText editText) {
        if (currentFuncKey == key && isShown()) {
            if (softKeyboardPop) {
                hideAllFuncView();
            } else {
                showFuncView(DEF_KEY);
                KeyboardUtils.showSoftInput(editText);
            }
        } else {
            if (softKeyboardPop) {
                KeyboardUtils.hideSoftInput(editText);
            }
            showFuncView(key);
        }
    }

    private void showFuncView(int key) {
        for (int i = 0; i < funcViews.size(); i++) {
            funcViews.valueAt(i).setVisibility(funcViews.keyAt(i) == key ? VISIBLE : GONE);
        }
        currentFuncKey = key;
        setVisibility(true);
        if (funcChangeListener != null) {
            funcChangeListener.onFuncChange(key);
        }
    }

    /**
     * Hides every function view and the panel.
     */
    public void hideAllFuncView() {
        for (int i = 0; i < funcViews.size(); i++) {
            funcViews.valueAt(i).setVisibility(GONE);
        }
        currentFuncKey = DEF_KEY;
        setVisibility(false);
    }

    /**
     * Shows or hides the panel; the keyboard listeners hear of a change.
     */
    public void setVisibility(boolean visible) {
        boolean wasVisible = getVisibility() == VISIBLE;
        setVisibility(visible ? VISIBLE : GONE);
        if (visible == wasVisible) {
            return;
        }
        for (OnFuncKeyBoardListener listener : keyBoardListeners) {
            if (visible) {
                listener.OnFuncPop(height);
            } else {
                listener.OnFuncClose();
            }
        }
    }

    public interface OnFuncChangeListener {
        void onFuncChange(int key);
    }

    public interface OnFuncKeyBoardListener {
        void OnFuncPop(int height);

        void OnFuncClose();
    }
}

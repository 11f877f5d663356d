/*
 * A bottom-anchored, full-width dialog fragment that hosts an emoticon keyboard editor. The view
 * is inflated once and reused on later shows after being detached from its old parent. The public
 * calls show, setHint and reset queue their editor work on a main-thread handler with a 10 ms
 * delay, so it runs after the show transaction has created the view. reset only sets a flag, and
 * the next show or setHint(int) clears the text. Every dismissal is reported to the listener.
 */
package com.ixlavia.geesen.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.ixlavia.geesen.R;
import com.ixlavia.geesen.widget.keyboard.EmoticonsKeyboard;

public class EditorWindow extends AppCompatDialogFragment {

    private final static String DIALOG_TAG = "editor";
    private final static String TAG = "EditorWindow";

    /**
     * Main-looper handler for the delayed posts. Each posted task checks mKeyboard for null and
     * does nothing if the view has not been inflated yet.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private EmoticonsKeyboard mKeyboard;
    /**
     * Cached across dismiss and show, so the same editor and its typed text survive; onCreateView
     * returns this instance instead of inflating again.
     */
    private View mView;

    private OnSendClickListener mSendClickListener;

    private InputMethodManager mInputMethodManager;

    /**
     * Pending clear request. Only the show and setHint(int) tasks read it and set it back to
     * false; setHint(String) clears the text regardless and leaves it untouched.
     */
    private boolean isReset = false;

    /**
     * toggleSoftInput flips the keyboard state, so calling this while the keyboard is already up
     * hides it.
     */
    protected void autoFocus() {
        if (mInputMethodManager != null) {
            mInputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    /**
     * Returns an empty string until the view has been created.
     */
    public String getMessage() {
        return mKeyboard != null ? mKeyboard.getEditor().getText().toString() : "";
    }

    public void hide() {
        if (isShow()) {
            dismiss();
        }
    }

    protected void hideFocus() {
        if (mInputMethodManager != null) {
            mInputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Reports attachment to a FragmentManager, not whether the dialog window is actually visible.
     */
    public boolean isShow() {
        return isAdded();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // ADJUST_RESIZE shrinks the window above the soft keyboard so the editor stays visible;
        // STATE_UNCHANGED leaves keyboard visibility to explicit calls such as popSoftKeyBoard.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Transparent background, bottom gravity, zero decor padding and MATCH_PARENT width make
        // the editor span the screen edge to edge at the bottom, with height following its
        // content.
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.getAttributes().windowAnimations = R.style.EditorDialogAnim;
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.width = WindowManager.LayoutParams.MATCH_PARENT;
        attrs.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attrs);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        setupDialog(getDialog(), R.style.EditorDialogStyle);
        // A reused view can still belong to the previous dialog's container, and Android rejects
        // adding a view that already has a parent, so it is detached first.
        if (mView != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        } else {
            mView = inflater.inflate(R.layout.live_editor, container);
            mInputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            mKeyboard = (EmoticonsKeyboard) mView.findViewById(R.id.live_editor);
            mKeyboard.setOnKeyboardEventListener(new EmoticonsKeyboard.OnKeyboardEventListener() {

                @Override
                public void onSend(String s) {
                }
            });
        }
        return mView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs for every dismissal path, including hide(), back press and cancel, before the
        // fragment is torn down.
        if (mSendClickListener != null) {
            mSendClickListener.onDimiss();
        }
        super.onDismiss(dialog);
    }

    public void reset() {
        isReset = true;
    }

    public void setHint(final int res) {
        // The 10 ms post defers the update until after a just-queued show has created the view;
        // otherwise mKeyboard could still be null and the hint would be skipped.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mKeyboard != null) {
                    if (isReset) {
                        mKeyboard.getEditor().setText("");
                        isReset = false;
                    }
                    mKeyboard.getEditor().setHint(res);
                }
            }
        }, 10);
    }

    public void setHint(final String text) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mKeyboard != null) {
                    mKeyboard.getEditor().setText("");
                    mKeyboard.getEditor().setHint(text);
                }
            }
        }, 10);
    }

    public void setOnSendClickListener(OnSendClickListener sendClickListener) {
        this.mSendClickListener = sendClickListener;
    }

    public void show(FragmentManager manager) {
        // This goes through the override below, so its isAdded check also applies on this path.
        show(manager, DIALOG_TAG);//初始化默认tag
        // After queueing the show, clears the text if reset was requested, then raises the soft
        // keyboard through the keyboard widget.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mKeyboard != null) {
                    if (isReset) {
                        mKeyboard.getEditor().setText("");
                        isReset = false;
                    }
                    mKeyboard.popSoftKeyBoard();
                }
            }
        }, 10);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Flushing pending transactions first makes isAdded reflect an earlier queued show, so two
        // quick show calls add the fragment only once.
        manager.executePendingTransactions();
        if (!isAdded()) {
            super.show(manager, tag);
        }
    }

    /**
     * Host callbacks; of these, only onDimiss is invoked in this class.
     */
    public interface OnSendClickListener {

        void onDimiss();

        void send(String msg);
    }
}

/*
 * Chat input bar whose emoticon panel trades places with the soft keyboard. The constructor
 * inflates the bar, finds the editor, face button, send button and FuncLayout container, and then
 * attaches the text watcher and panel listener. Soft keyboard pop, close and height events are
 * passed on to the FuncLayout. The face icon flips between keyboard and emoji by the active panel
 * key. Send hands the trimmed editor text to OnKeyboardEventListener, and the back key closes an
 * open panel before anything else.
 */
package com.ixlavia.geesen.widget.keyboard;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixlavia.geesen.R;
import com.ixlavia.geesen.util.KeyboardUtils;

public class EmoticonsKeyboard extends AutoHeightLayout implements View.OnClickListener, FuncLayout.OnFuncChangeListener {

    // 选择表情的菜单
    public static final int FUNC_TYPE_EMOTION = -1;
    // 自定义的菜单
    public static final int FUNC_TYPE_APPPS = -2;

    protected EditText mEditor;
    protected ImageView mBtnFace;
    protected Button mBtnSend;

    protected LayoutInflater mInflater;
    protected FuncLayout mLyKvml;

    private static final String TAG = "EmoticonsKeyBoard";

    /**
     * When true, the next back key is consumed and the flag cleared without closing anything.
     */
    protected boolean mDispatchKeyEventPreImeLock = false;

    private OnKeyboardEventListener mOnKeyboardEventListener;
    private View mEditorLayout;

    public interface OnKeyboardEventListener {
        public void onSend(String msg);
    }

    public void setOnKeyboardEventListener(OnKeyboardEventListener listener) {
        mOnKeyboardEventListener = listener;
    }

    /**
     * Order matters: initView needs the inflated bar, and initFuncView dereferences mEditor and
     * mLyKvml that initView found.
     */
    public EmoticonsKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);

        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        inflateKeyboardBar();
        initView();
        initFuncView();
    }

    /**
     * 设置自定义菜单Layout高度
     */
    protected void setFuncViewHeight(int height) {

        // The cast requires the panel's parent to be a LinearLayout; any other parent makes it
        // throw ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLyKvml.getLayoutParams();
        params.height = height;
        mLyKvml.setLayoutParams(params);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // Back is handled in two steps: first a pending lock, then an open panel, which reset
        // hides along with the soft keyboard; only when neither applies does the event go on
        // unchanged.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {

            if (mDispatchKeyEventPreImeLock) {

                mDispatchKeyEventPreImeLock = false;
                return true;
            }

            if (mLyKvml.isShown()) {

                reset();
                return true;
            }

        } else {

            return super.dispatchKeyEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }

    protected void inflateKeyboardBar() {
        mInflater.inflate(R.layout.include_emoticons_keyboard, this);
    }

    protected void initView() {

        mEditorLayout = findViewById(R.id.editor_layout);
        mEditor = (EditText) findViewById(R.id.editor);
        mBtnFace = (ImageView) findViewById(R.id.shift);   //表情
        mBtnSend = (Button) findViewById(R.id.send);

        mLyKvml = (FuncLayout) findViewById(R.id.emoji_container);

        mBtnFace.setOnClickListener(this);
        mBtnSend.setOnClickListener(this);
    }

    protected void initFuncView() {
        initEmoticonFuncView();
        initEditView();
    }

    /**
     * 初始化输入编辑框
     */
    protected void initEditView() {
        // 点击editor时，强制显示键盘
        mEditor.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Makes the editor focusable on touch; returning false lets the EditText still
                // handle the touch itself, placing the cursor and opening the keyboard.
                if (!mEditor.isFocused()) {
                    mEditor.setFocusable(true);
                    mEditor.setFocusableInTouchMode(true);
                }
                return false;
            }
        });

        mEditor.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Send is enabled only for non-empty text; spaces alone count as non-empty, and
                // onSend then receives an empty string after trimming.
                if (!TextUtils.isEmpty(s)) {
                    mBtnSend.setEnabled(true);
                } else {
                    mBtnSend.setEnabled(false);
                }
            }
        });
    }

    /**
     * 初始化表情布局
     */
    protected void initEmoticonFuncView() {
        mLyKvml.setOnFuncChangeListener(this);
    }

    public void addFuncView(View view) {
        mLyKvml.addFuncView(FUNC_TYPE_EMOTION, view);
    }

    public EditText getEditor() {
        return mEditor;
    }

    public ImageView getBtnEmoji() {
        return mBtnFace;
    }

    public Button getBtnSend() {
        return mBtnSend;
    }

    public View getEditorLayout() {
        return mEditorLayout;
    }

    public void addOnFuncKeyBoardListener(FuncLayout.OnFuncKeyBoardListener listener) {
        mLyKvml.addOnKeyBoardListener(listener);
    }

    @Override
    public void OnSoftPop(int height) {
        super.OnSoftPop(height);
        mLyKvml.setVisibility(true);
        // Integer.MIN_VALUE matches no panel key, so onFuncChange shows the emoji icon while the
        // keyboard is up.
        onFuncChange(Integer.MIN_VALUE);
    }

    @Override
    public void OnSoftClose() {
        super.OnSoftClose();

        // If the panel area was only standing in for the keyboard, everything is hidden; otherwise
        // a panel stays open and the icon follows its key.
        if (mLyKvml.isOnlyShowSoftKeyboard()) {
            reset();
        } else {
            onFuncChange(mLyKvml.getCurrentFuncKey());
        }
    }

    @Override
    public void onSoftKeyboardHeightChanged(int height) {
        mLyKvml.updateHeight(height);
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();

        if (id == R.id.shift) {   //表情

            toggleFuncView(FUNC_TYPE_EMOTION);

        } else if (id == R.id.send) {

            if (mOnKeyboardEventListener != null) {
                // The editor is not cleared here; clearing it is left to the listener.
                mOnKeyboardEventListener.onSend(mEditor.getText().toString().trim());
            }
        }

    }

    @Override
    public void onFuncChange(int key) {

        // While the emoticon panel is active the button offers a way back to the keyboard; for any
        // other key it offers the emoji panel.
        if (FUNC_TYPE_EMOTION == key) {
            mBtnFace.setImageResource(R.drawable.ic_live_keyboard);
        } else {
            mBtnFace.setImageResource(R.drawable.ic_live_emoji);
        }
    }

    protected void toggleFuncView(int key) {

        // Passes the current keyboard state and the editor to FuncLayout, which decides how to
        // switch.
        mLyKvml.toggleFuncView(key, isSoftKeyboardPop(), mEditor);
    }

    public void reset() {
        // Hides the keyboard and every panel and puts the face icon back to emoji; the back key
        // and a keyboard close with no open panel both end here.
        KeyboardUtils.hideSoftInput(this);
        mLyKvml.hideAllFuncView();
        mBtnFace.setImageResource(R.drawable.ic_live_emoji);
    }

    public void popSoftKeyBoard() {
        mEditor.setFocusable(true);
        mEditor.setFocusableInTouchMode(true);
        mEditor.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the input method's state, so calling this while the keyboard is
        // already shown hides it.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public boolean isKeyboardShow() {
        // The bar counts as open when either the soft keyboard or the panel area is showing.
        return mIsSoftKeyboardPop || mLyKvml.isShown();
    }
}

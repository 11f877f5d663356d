/*
 * Displays a dialog for writing either a new titled comment or a title-less reply, validates the
 * text, and submits it through a ReplyPresenter created with this dialog as its CommentView. Which
 * constructor is used sets isHideTitle, and isHideTitle picks the submit path. release calls
 * publishReply for a titled comment, and releaseNoTitle calls publishDiscussion for a reply. The
 * CommentView methods show or hide a wait dialog and report errors with toasts. On success, the
 * dialog hides the keyboard, posts a locally built copy of the comment and an openType-specific
 * event on EventBus, clears the fields and dismisses itself. onCreate wires the buttons, hides the
 * title field in reply mode, and raises the keyboard on the content field after a short delay.
 */
package com.ixlavia.study.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.ixlavia.androidbase.utils.DateUtils;
import com.ixlavia.androidbase.utils.ToastTool;
import com.ixlavia.androidbase.widget.loading.WaitDialog;
import com.ixlavia.study.R;
import com.ixlavia.study.reply.CommentView;
import com.ixlavia.study.reply.ReplyPresenter;
import com.ixlavia.study.bean.StudyCommentSubBean;
import com.ixlavia.study.bean.StudyCommentSubMapBean;
import com.ixlavia.study.bean.StudyDiscussionReplyBean;
import com.ixlavia.study.event.StudyRefreshEvent;
import com.ixlavia.study.event.StudyReleaseDoneEvent;
import com.ixlavia.study.event.StudyVideoActFinishEvent;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class StudyCommentDialog extends Dialog implements CommentView {
    private Context mContext;
    private TextView cancel;
    private TextView submit;
    private EditText mWriteCommentTitle;
    private EditText mWriteCommentContent;
    /**
     * Set to true only by the reply constructor; it hides the title field and sends submit to
     * releaseNoTitle.
     */
    private boolean isHideTitle = false;
    private WaitDialog waitDialog;
    /**
     * Created at field initialisation with this dialog as its view, so each dialog instance has
     * its own presenter.
     */
    private ReplyPresenter mPresenter = new ReplyPresenter(this);

    /**
     * These strings are passed through to the presenter unchanged; only mainWordCount is parsed,
     * as the minimum content length.
     */
    private String actId , taskId , actType, commentTitle , commentContent , mainCount , layerCount , needMyCount ,
            myReplayCount, needTypeCode , needPoint;

    private String reply_id, parent_id, name, mainWordCount;

    /**
     * Chooses the extra event posted after a successful release: 1 posts StudyRefreshEvent, 2
     * posts StudyVideoActFinishEvent, and any other value posts neither.
     */
    private int openType;

    /**
     * Top-level comment mode: the title is shown, and reply_id, parent_id and name stay null.
     */
    public StudyCommentDialog(Context context, int themeResId, String actId , String taskId , String actType , String mainWordCount, String mainCount, String layerCount,
                              String needMyCount, String myReplayCount, String needTypeCode, String needPoint, int openType) {
        super(context, themeResId);
        mContext = context;
        this.actId = actId;
        this.taskId = taskId;
        this.actType = actType;
        this.mainWordCount = mainWordCount;
        this.mainCount = mainCount;
        this.layerCount = layerCount;
        this.needMyCount = needMyCount;
        this.myReplayCount = myReplayCount;
        this.needTypeCode = needTypeCode;
        this.needPoint = needPoint;
        this.openType = openType;
    }

    /**
     * Reply mode: actType stays null and the title field is hidden.
     */
    public StudyCommentDialog(Context context, int themeResId, String actId, String taskId, String reply_id, String parent_id,
                              String mainCount, String layerCount, String needMyCount, String needTypeCode, String needPoint, String name, String myReplayCount, String mainWordCount, int openType) {
        super(context, themeResId);
        mContext = context;
        this.actId = actId;
        this.taskId = taskId;
        this.reply_id = reply_id;
        this.parent_id = parent_id;
        this.mainCount = mainCount;
        this.layerCount = layerCount;
        this.needMyCount = needMyCount;
        this.needTypeCode = needTypeCode;
        this.needPoint = needPoint;
        this.name = name;
        this.myReplayCount = myReplayCount;
        isHideTitle = true;
        this.mainWordCount = mainWordCount;
        this.openType = openType;
    }


    /**
     * 隐藏界面软键盘
     */
    private void hideSoftInput() {
        //隐藏软键盘
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the dialog's own decor view token, so it hides the keyboard opened for this
        // dialog's window.
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    private void initListener() {
        mWriteCommentTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // Both buttons turn grey only when both fields are empty; in reply mode the hidden
                // title stays empty, so the colour follows the content alone.
                if (mWriteCommentTitle.getText().toString().length() == 0
                        && mWriteCommentContent.getText().toString().length() == 0) {
                    submit.setTextColor(Color.GRAY);
                    cancel.setTextColor(Color.GRAY);
                } else {
                    submit.setTextColor(Color.BLACK);
                    cancel.setTextColor(Color.BLACK);
                }
            }
        });

        mWriteCommentContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                if (mWriteCommentTitle.getText().toString().length() == 0
                        && mWriteCommentContent.getText().toString().length() == 0) {
                    submit.setTextColor(Color.GRAY);
                    cancel.setTextColor(Color.GRAY);
                } else {
                    submit.setTextColor(Color.BLACK);
                    cancel.setTextColor(Color.BLACK);
                }
            }
        });
    }

    /**
     * Builds a local comment bean from the text captured at submit time plus the current time, so
     * listeners can show the new comment without fetching it again.
     */
    private void notification() {
        StudyCommentSubBean bean = new StudyCommentSubBean();
        StudyCommentSubMapBean submap = new StudyCommentSubMapBean();
        submap.setREPLY_TITLE(commentTitle);
        submap.setFORUM_CONTENT(commentContent);
        // Timestamp is formatted as "yyyy-MM-dd HH:mm:ss", e.g. "2000-01-31 09:05:00".
        submap.setCREATED_DT(DateUtils.format(new Date(System.currentTimeMillis()), "yyyy-MM-dd HH:mm:ss"));
        bean.setMap(submap);
        EventBus.getDefault().post(new StudyReleaseDoneEvent(bean));
        if (openType == 1) {
            EventBus.getDefault().post(new StudyRefreshEvent());
        } else if (openType == 2) {
            EventBus.getDefault().post(new StudyVideoActFinishEvent());
        }
    }

    /**
     * 发布
     */
    private void release() {
        // Text is captured before validation, because notification later reads these fields after
        // the presenter reports success.
        commentTitle = mWriteCommentTitle.getText().toString();
        commentContent = mWriteCommentContent.getText().toString();
        // Both title and content must contain non-whitespace text; e.g. a title of only spaces is
        // rejected with a toast.
        if (mWriteCommentTitle.getText().toString().trim().length() == 0
                || mWriteCommentContent.getText().toString().trim().length() == 0) {
            ToastTool.showToast("请填完标题或内容", ToastTool.Common);
            return;
        }
        // With no minimum word count set, submit returns silently without any toast.
        if (TextUtils.isEmpty(mainWordCount)) {
            return;
        }
        // The length check uses the untrimmed content, and mainWordCount must parse as an integer;
        // e.g. with "10", nine characters gives the toast and ten characters publishes.
        if (mWriteCommentContent.getText().toString().length() >= Integer.parseInt(mainWordCount)) {
            mPresenter.publishReply(actId, taskId, actType, mWriteCommentTitle.getText().toString(), mWriteCommentContent.getText().toString(),
                    mainCount, layerCount, needMyCount, myReplayCount, needTypeCode, needPoint);
        } else {
            ToastTool.showToast("评论内容要" + Integer.parseInt(mainWordCount) + "个字以上", ToastTool.Common);
        }
    }

    private void releaseNoTitle() {
        commentTitle = mWriteCommentTitle.getText().toString();
        commentContent = mWriteCommentContent.getText().toString();
        // In reply mode only the content is required, although the toast text is the same as in
        // title mode.
        if (mWriteCommentContent.getText().toString().trim().length() == 0) {
            ToastTool.showToast("请填完标题或内容", ToastTool.Common);
            return;
        }
        if (TextUtils.isEmpty(mainWordCount)) {
            return;
        }
        // Same minimum-length rule as release, but posts through publishDiscussion with the reply
        // and parent ids instead of a title.
        if (mWriteCommentContent.getText().toString().length() >= Integer.parseInt(mainWordCount)) {
            mPresenter.publishDiscussion(actId, taskId, mWriteCommentContent.getText().toString(), reply_id, parent_id, mainCount, layerCount, needMyCount, needTypeCode, needPoint, name, myReplayCount);
        } else {
            ToastTool.showToast("评论内容要" + Integer.parseInt(mainWordCount) + "个字以上", ToastTool.Common);
        }
    }

    @Override
    public void getDataFail(String message) {
        ToastTool.showToast(message, ToastTool.Error);
    }

    @Override
    public void discussionReplyDone(StudyDiscussionReplyBean bean) {

    }

    @Override
    public void showLoading() {
        // The wait dialog is created once and then reused; touching outside it does not cancel it.
        if (waitDialog == null) {
            waitDialog = new WaitDialog(mContext, R.style.WaitDialog);
            waitDialog.setCanceledOnTouchOutside(false);
        }
        waitDialog.show();
    }

    @Override
    public void hideLoading() {
        // Only dismisses a dialog that exists and is showing, so calling this before showLoading
        // or twice does nothing.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    /**
     * 发布成功的回调
     */
    @Override
    public void onReleaseSuccess() {
        // The keyboard is hidden and events are posted while the views still hold their text; the
        // fields are cleared before dismissing so the text does not persist if the same dialog is
        // shown again.
        ToastTool.showToast("发布成功", ToastTool.Success);
        hideSoftInput();
        notification();
        mWriteCommentTitle.setText("");
        mWriteCommentContent.setText("");
        dismiss();
    }

    @Override
    public void onReleaseFailure() {
        ToastTool.showToast("发布失败，请稍后再试", ToastTool.Error);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the layout's own root fills the dialog's content.
        View mView = mLayoutInflater.inflate(R.layout.study_dialog_comment, null);
        setContentView(mView);
        cancel = (TextView) mView.findViewById(R.id.cancel_dialog);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StudyCommentDialog.this.dismiss();
            }
        });
        submit = (TextView) mView.findViewById(R.id.submit_dialog);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mode fixed by the constructor decides which validation and presenter call
                // run.
                if (isHideTitle) {
                    releaseNoTitle();
                } else {
                    release();
                }
            }
        });
        mWriteCommentTitle = (EditText) mView.findViewById(R.id.writeCommentTitle);
        mWriteCommentContent = (EditText) mView.findViewById(R.id.writeCommentContent);

        if (isHideTitle) {
            mWriteCommentTitle.setVisibility(View.GONE);
        }

        // The keyboard request runs once on the Timer's own thread after 500 ms, and then cancels
        // the timer so its thread ends.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(mWriteCommentContent, 0);
                timer.cancel();
            }

        }, 500);

        // Listeners are attached after both EditTexts are found, because each watcher reads both
        // fields.
        initListener();
    }
}

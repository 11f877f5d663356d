/*
 * Shows a reply dialog with a content field, a cancel button and a submit button, and hands the
 * typed reply to a QuestionReplyPresenter. The constructor only stores the subject, parent and
 * user ids and the presenter. onCreate builds the views, hides the title field, wires the buttons
 * and text watchers, and asks for the soft keyboard after a short delay. Submit URL-encodes
 * non-empty content and posts it with the stored ids; empty content shows a toast instead.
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

import com.ixlavia.androidbase.utils.ToastTool;
import com.ixlavia.study.R;
import com.ixlavia.study.presenter.question.QuestionReplyPresenter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Package :       com.ixlavia.study.widget
 * Function :       评论/回复对话框
 */

public class StudyQuestionCommentDialog extends Dialog {
    private EditText mWriteCommentTitle;   //标题输入框
    private EditText mWriteCommentContent;  //内容输入框
    /**
     * Kept to inflate the layout and, later, to reach the input method service from the timer
     * task.
     */
    private Context mContext;
    private TextView cancel;
    private TextView submit;
    /**
     * These ids are passed unchanged to the presenter with every post.
     */
    private String parentId;
    private String subjectId;
    private String userId;
    private QuestionReplyPresenter presenter;

    public StudyQuestionCommentDialog(Context context, int theme, String subjectId, String parentId, String userId, QuestionReplyPresenter presenter) {
        super(context, theme);
        this.mContext = context;
        this.subjectId = subjectId;
        this.parentId = parentId;
        this.userId = userId;
        this.presenter = presenter;
    }

    /**
     * 添加文本监听器
     */
    private void initListener() {
        // Both watchers apply the same rule: the two buttons turn gray when the title and the
        // content are both empty, and black otherwise. With the title hidden, typing in the
        // content field is what changes the color.
        mWriteCommentTitle.addTextChangedListener(new TextWatcher() {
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


    private void release() {
        // Only the content field is read; the hidden title is never sent.
        String content = mWriteCommentContent.getText().toString();
        if (!TextUtils.isEmpty(content)) {
            try {
                // The content is URL-encoded as UTF-8 before posting, so "a b&c" is sent as
                // "a+b%26c". The dialog stays open after posting.
                presenter.postComment(subjectId, URLEncoder.encode(content, "UTF-8"), parentId, userId);
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is a charset every Java platform must support. If it were rejected,
                // nothing would be posted and only the stack trace would be printed.
                e.printStackTrace();
            }
        } else {
            ToastTool.showToast("回复不能为空", ToastTool.Common);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated with no parent, and setContentView then attaches it to the
        // dialog.
        View contentView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.study_dialog_comment, null);
        setContentView(contentView);

        cancel = (TextView) contentView.findViewById(R.id.cancel_dialog);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        submit = (TextView) contentView.findViewById(R.id.submit_dialog);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                release();
            }
        });

        mWriteCommentTitle = (EditText) contentView.findViewById(R.id.writeCommentTitle);
        mWriteCommentContent = (EditText) contentView.findViewById(R.id.writeCommentContent);
        // Hiding the title field leaves the content field as the only input.
        mWriteCommentTitle.setVisibility(View.GONE);
        // The keyboard request runs 500 ms later on the Timer's own thread, which gives the dialog
        // time to appear. The task cancels its timer, so the thread ends after the single run.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(mWriteCommentContent, 0);
                timer.cancel();
            }
        }, 500);
        // Must come after both fields and both buttons are looked up, because the watchers
        // dereference all four.
        initListener();
    }
}

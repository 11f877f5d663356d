/*
 * Screen-side callback for a question's detail: receives its replies, and whether posting a
 * comment succeeded.
 */
package com.ixlavia.study.presenter.question;

import com.ixlavia.androidbase.mvp.BaseView;
import com.ixlavia.study.bean.StudyQuestionReplyBean;

import java.util.List;

public interface StudyQuestionDetailView extends BaseView {
    void showReplies(List<StudyQuestionReplyBean> replies);

    void onCommentResult(boolean isSuccess);
}

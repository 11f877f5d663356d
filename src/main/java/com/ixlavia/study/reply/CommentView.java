/*
 * Screen-side callback that gets the finished discussion reply, plus separate success and failure
 * signals for releasing.
 */
package com.ixlavia.study.reply;

import com.ixlavia.androidbase.mvp.BaseView;
import com.ixlavia.study.bean.StudyDiscussionReplyBean;

public interface CommentView extends BaseView {
    void discussionReplyDone(StudyDiscussionReplyBean bean);

    void onReleaseSuccess();

    void onReleaseFailure();
}

/*
 * Callbacks the comment presenter uses to deliver a page of comments with its page count, and to
 * confirm a submitted comment.
 */
package com.ixlavia.study.comment;

import com.ixlavia.androidbase.mvp.BaseMvpView;
import com.ixlavia.study.bean.StudyCourseCommentSubBean;

import java.util.List;

public interface CommentView extends BaseMvpView {

    void showComments(String pages, List<StudyCourseCommentSubBean> comments);

    void onCommentSubmitted();
}

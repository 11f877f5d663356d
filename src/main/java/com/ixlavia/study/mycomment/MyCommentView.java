/*
 * Screen side that receives one StudyDiscussionMyCommentBean through showMyComment.
 */
package com.ixlavia.study.mycomment;

import com.ixlavia.androidbase.mvp.BaseView;
import com.ixlavia.study.bean.StudyDiscussionMyCommentBean;

public interface MyCommentView extends BaseView {
    void showMyComment(StudyDiscussionMyCommentBean comment);
}

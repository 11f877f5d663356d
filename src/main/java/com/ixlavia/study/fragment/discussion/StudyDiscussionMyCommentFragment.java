/*
 * Fills the learner's-comments tab on top of the shared discussion list: initViews makes a
 * StudyReplyAdapter once and wires it into the list, loadList asks MyCommentPresenter for the
 * comments, and showMyComment takes each answer, ends any pull and swaps in the new rows.
 */
package com.ixlavia.study.fragment.discussion;

import android.os.Bundle;

import com.ixlavia.study.R;
import com.ixlavia.study.adapter.discussion.StudyReplyAdapter;
import com.ixlavia.study.bean.StudyDiscussionMyCommentBean;
import com.ixlavia.study.mycomment.MyCommentPresenter;
import com.ixlavia.study.mycomment.MyCommentView;

/**
 * "我的评论" tab of a discussion: the comments the current learner wrote under replies (arguments
 * ActId, ActType, TaskId). It reloads when a comment is posted.
 */
public class StudyDiscussionMyCommentFragment extends StudyDiscussionListFragment<MyCommentPresenter>
        implements MyCommentView {

    /**
     * Made once in initViews; showMyComment replaces all of its data with each answer.
     */
    private StudyReplyAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.study_fragment_discussion_reply;
    }

    @Override
    protected void initViews(Bundle args) {
        adapter = new StudyReplyAdapter();
        initList(adapter);
    }

    @Override
    protected void loadList() {
        // Every load, whether the first, a pull or after a post, sends the same three arguments,
        // with "1" always last.
        presenter.loadMyComments(actId, taskId, "1");
    }

    @Override
    public void showMyComment(StudyDiscussionMyCommentBean bean) {
        // Runs before the null checks, so the spinner stops even when the answer has no list.
        stopRefreshing();
        if (bean != null && bean.getDataList() != null) {
            // setNewData replaces the rows; a null bean or null list leaves the old rows showing.
            adapter.setNewData(bean.getDataList());
        }
    }

    @Override
    protected MyCommentPresenter createPresenter() {
        // This fragment is handed to the presenter as its MyCommentView.
        return new MyCommentPresenter(this);
    }
}

package com.ixlavia.study.fragment.discussion;

import com.ixlavia.study.adapter.discussion.DiscussionReplyAdapter;
import com.ixlavia.study.bean.StudyDiscussionReplyBean;
import com.ixlavia.study.reply.CommentView;
import com.ixlavia.study.reply.ReplyPresenter;

/**
 * A discussion tab listing top-level replies to the topic (no reply id) in a
 * DiscussionReplyAdapter, which the tab makes in initViews.
 */
public abstract class StudyDiscussionReplyListFragment extends StudyDiscussionListFragment<ReplyPresenter>
        implements CommentView {

    protected DiscussionReplyAdapter adapter;

    /**
     * The learner whose replies are listed; "" for every learner's.
     */
    protected abstract String getReplyUserId();

    @Override
    protected void loadList() {
        presenter.loadDiscussionReplies(taskId, actId, "", getReplyUserId());
    }

    @Override
    public void discussionReplyDone(StudyDiscussionReplyBean bean) {
        stopRefreshing();
        if (bean != null && bean.getDataList() != null) {
            adapter.setNewData(bean.getDataList());
        }
    }

    @Override
    public void onReleaseSuccess() {
    }

    @Override
    public void onReleaseFailure() {
    }

    @Override
    protected ReplyPresenter createPresenter() {
        return new ReplyPresenter(this);
    }
}

package com.ixlavia.study.fragment.discussion;

import android.os.Bundle;

import com.ixlavia.study.OptionLabels;
import com.ixlavia.study.R;
import com.ixlavia.study.adapter.discussion.DiscussionReplyAdapter;

/**
 * "我的回复" tab of a discussion: the current learner's own replies to the topic (arguments
 * ActId, ActType, TaskId). It reloads when a reply or comment is posted.
 */
public class StudyDiscussionMyReplyFragment extends StudyDiscussionReplyListFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.study_fragment_discussion_reply;
    }

    @Override
    protected void initViews(Bundle args) {
        adapter = new DiscussionReplyAdapter();
        Bundle detailExtras = new Bundle();
        detailExtras.putString("ActId", actId);
        detailExtras.putString("TaskId", taskId);
        adapter.setDetailExtras(detailExtras);
        initList(adapter);
    }

    /**
     * Top-level replies of the current learner only.
     */
    @Override
    protected String getReplyUserId() {
        return OptionLabels.userId;
    }
}

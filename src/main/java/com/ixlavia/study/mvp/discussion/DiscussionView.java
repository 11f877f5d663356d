package com.ixlavia.study.mvp.discussion;

import com.ixlavia.androidbase.mvp.BaseView;
import com.ixlavia.study.bean.StudyDiscussionBean;

/**
 * Screen side of DiscussionPresenter; showDiscussion never receives null from it.
 */
public interface DiscussionView extends BaseView {
    void showDiscussion(StudyDiscussionBean discussionBean);
}

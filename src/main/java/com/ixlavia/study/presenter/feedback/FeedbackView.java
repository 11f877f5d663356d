/*
 * Callbacks a feedback screen implements to learn the outcome of a submission.
 */
package com.ixlavia.study.presenter.feedback;

import com.ixlavia.androidbase.mvp.BaseView;

public interface FeedbackView extends BaseView {

    void onSuccess();
    void onFailure();
}

/*
 * View contract for feedback submission, adding a toast and a success callback to BaseView's
 * loading calls.
 */
package com.ixlavia.openuniversity.presenter.feedback;

import com.ixlavia.androidbase.mvp.BaseView;

public interface FeedbackView extends BaseView {

    void showToast(String msg);

    void onFeedbackSuccess();
}

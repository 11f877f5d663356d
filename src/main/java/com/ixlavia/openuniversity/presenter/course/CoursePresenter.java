/*
 * Loads a user's chosen courses and triggers a study-score sync through the shared api client.
 * loadCourses forwards either the list or the ApiError to the view, but only while the view is
 * attached. syncStudyScore sends its request and leaves every callback empty, so its outcome never
 * reaches the view.
 */
package com.ixlavia.openuniversity.presenter.course;

import com.ixlavia.androidbase.network.ApiError;
import com.ixlavia.androidbase.network.subscriber.ApiSubscriber;
import com.ixlavia.androidbase.network.subscriber.ResultSubscriber;
import com.ixlavia.openuniversity.bean.BaseBean;
import com.ixlavia.openuniversity.bean.CourseBean;
import com.ixlavia.openuniversity.presenter.ApiPresenter;

import java.util.List;

public class CoursePresenter extends ApiPresenter<CourseView> {

    public CoursePresenter(CourseView view) {
        attachView(view);
    }

    public void loadCourses(String userId) {
        subscribe(api.getUserChooseList(userId), new ResultSubscriber<BaseBean<List<CourseBean>>>() {

            @Override
            public void onSuccess(BaseBean<List<CourseBean>> bean) {
                // A reply with a non-zero code or a null result is dropped silently, so neither
                // onSuccess nor onError runs.
                if (isViewAttached() && bean.getCode() == 0 && bean.getResult()!=null) {
                    view.onSuccess(bean.getResult());
                }
            }

            @Override
            public void onFailure(ApiError e) {
                if (isViewAttached()) {
                    view.onError(e);
                }
            }
        });
    }

    public void syncStudyScore(String userId) {
        subscribe(api.syncStudyScore(userId), new ApiSubscriber<String>() {

            @Override
            public void onRequestStart() {
            }

            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onFailure(ApiError error) {

            }

            @Override
            public void onRequestFinish() {

            }
        });
    }
}

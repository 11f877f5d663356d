/*
 * Requests the live list for a term course, course, class and student with start and finish
 * values, always adding the type onlinelive and AppConfig.platform. The attached LiveListView gets
 * showLoading when the request starts, then showLiveList or getDataFail, then hideLoading. Every
 * callback checks view for null first, so a detached view receives nothing.
 */
package com.ixlavia.geesen.livelist;

import com.ixlavia.androidbase.network.ApiCallback;
import com.ixlavia.geesen.AppConfig;
import com.ixlavia.geesen.bean.BeanLiveList;
import com.ixlavia.geesen.mvp.BasePresenter;

public class LiveListPresenter extends BasePresenter<LiveListView> {
    public LiveListPresenter(LiveListView view) {

        // Attaching in the constructor makes view available to every callback below.
        attachView(view);

    }


    public void loadLiveList(String termcourseId, String courseId, String classId, String studentId,
                             String start, String finish) {

        subscribe(apiService.getLiveList(termcourseId, courseId, classId, studentId, "onlinelive", AppConfig.platform, start, finish),
                new ApiCallback<BeanLiveList>() {
            @Override
            public void onStart() {
                if (view != null) {
                    view.showLoading();
                }
            }

            @Override
            public void onSuccess(BeanLiveList beanLiveList) {
                if (view != null) {
                    view.showLiveList(beanLiveList);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (view != null) {
                    view.getDataFail(msg);
                }
            }

            @Override
            public void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }
            }
        });

    }


}

/*
 * Requests the participant list for one tutoring session by term course, class and session id,
 * adding AppConfig.platform. The attached TutorNumberView gets showLoading when the request
 * starts, then showTutorNumber or getDataFail, then hideLoading.
 */
package com.ixlavia.geesen.tutornumber;

import com.ixlavia.androidbase.network.ApiCallback;
import com.ixlavia.geesen.AppConfig;
import com.ixlavia.geesen.bean.BeanTutorNumber;
import com.ixlavia.geesen.mvp.BasePresenter;

public class TutorNumberPresenter extends BasePresenter<TutorNumberView> {
    public TutorNumberPresenter(TutorNumberView view) {

        attachView(view);

    }

    public void loadTutorNumber(String termcourseId, String classId, String onlinetutorId) {

        // LiveTutorNumberActivity passes AppConfig.termCourseId and classId here, so those fields
        // must be set first; each callback skips a null view.
        subscribe(apiService.getTutorNumber(termcourseId, classId, onlinetutorId, AppConfig.platform), new ApiCallback<BeanTutorNumber>() {
            @Override
            public void onStart() {
                if (view != null) {
                    view.showLoading();
                }
            }

            @Override
            public void onSuccess(BeanTutorNumber beanTutorNumber) {
                if (view != null) {
                    view.showTutorNumber(beanTutorNumber);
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

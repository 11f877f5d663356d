/*
 * Fetches the user's exam list and hands it to the ExamView, with request errors going to onError.
 * Each callback first checks that the view is still attached.
 */
package com.ixlavia.openuniversity.presenter.exam;

import com.ixlavia.androidbase.network.ApiError;
import com.ixlavia.androidbase.network.subscriber.ResultSubscriber;
import com.ixlavia.openuniversity.bean.BaseBean;
import com.ixlavia.openuniversity.bean.ExamBean;
import com.ixlavia.openuniversity.presenter.ApiPresenter;

import java.util.List;

public class ExamPresenter extends ApiPresenter<ExamView> {

    public ExamPresenter(ExamView view) {
        attachView(view);
    }

    public void loadExams(String userId) {
        subscribe(api.getUserExamList(userId), new ResultSubscriber<BaseBean<List<ExamBean>>>() {

            @Override
            public void onSuccess(BaseBean<List<ExamBean>> bean) {
                // Only code 0 with a non-null list reaches onSuccess, and any other reply ends
                // here without an error callback.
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
}

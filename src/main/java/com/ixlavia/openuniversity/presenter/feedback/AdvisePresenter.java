/*
 * Loads the feedback list for a user and passes either the list or the ApiError to the AdviseView,
 * provided the view is still attached.
 */
package com.ixlavia.openuniversity.presenter.feedback;

import com.ixlavia.androidbase.network.ApiError;
import com.ixlavia.androidbase.network.subscriber.ResultSubscriber;
import com.ixlavia.openuniversity.bean.AdviseBean;
import com.ixlavia.openuniversity.bean.BaseBean;
import com.ixlavia.openuniversity.presenter.ApiPresenter;

import java.util.List;

public class AdvisePresenter extends ApiPresenter<AdviseView> {

    public AdvisePresenter(AdviseView view) {
        attachView(view);
    }

    public void loadAdvise(String userId) {
        subscribe(api.getFeedback(userId), new ResultSubscriber<BaseBean<List<AdviseBean>>>() {

            @Override
            public void onSuccess(BaseBean<List<AdviseBean>> bean) {
                // A non-zero code or a null result stops here, and the view gets no callback at
                // all.
                if (isViewAttached() && bean.getCode() == 0 && bean.getResult() != null) {
                    view.onSuccess(bean.getResult());
                }
            }

            @Override
            public void onFailure(ApiError e) {
                // This branch also checks view for null, which onSuccess does not.
                if (isViewAttached() && view != null) {
                    view.onError(e);
                }
            }
        });
    }
}

/*
 * Loads a user's score list from the API and hands it to the attached view. Errors go to onError.
 * Results are delivered only while the view is attached, the code is 0 and the list is non-null.
 */
package com.ixlavia.openuniversity.presenter.score;

import com.ixlavia.androidbase.network.ApiError;
import com.ixlavia.androidbase.network.subscriber.ResultSubscriber;
import com.ixlavia.openuniversity.bean.BaseBean;
import com.ixlavia.openuniversity.bean.ScoreBean;
import com.ixlavia.openuniversity.presenter.ApiPresenter;

import java.util.List;

public class ScorePresenter extends ApiPresenter<ScoreView> {

    public ScorePresenter(ScoreView view) {
        attachView(view);
    }

    public void loadScores(String account){
        subscribe(api.getUserPointList(account), new ResultSubscriber<BaseBean<List<ScoreBean>>>() {
            @Override
            public void onFailure(ApiError error) {
                if(isViewAttached()){
                    view.onError(error);
                }
            }

            @Override
            public void onSuccess(BaseBean<List<ScoreBean>> scoreBeanBaseBean) {
                // A success reply with a non-zero code or a null result is dropped, and the view
                // gets no callback at all.
                if(isViewAttached()&&scoreBeanBaseBean.getCode()==0&&scoreBeanBaseBean.getResult()!=null){
                    view.onSuccess(scoreBeanBaseBean.getResult());
                }
            }
        });
    }

}

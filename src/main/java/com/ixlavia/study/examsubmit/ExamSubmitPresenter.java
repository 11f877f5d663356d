/*
 * Submits an exam answer to the server and reports the outcome to an attached ExamSubmitView.
 * submitExam URL-encodes the answer as UTF-8 and sends it with the app credentials and school code
 * from OptionLabels. It then routes each callback stage to the view: loading is shown on start and
 * hidden on finish, and success is reported only when the server's IS_SUCCEED flag is "Y".
 */
package com.ixlavia.study.examsubmit;

import com.ixlavia.androidbase.network.ApiCallback;
import com.ixlavia.study.OptionLabels;
import com.ixlavia.study.mvp.BasePresenter;
import com.ixlavia.study.bean.StudyExamSubmitAnsResultBean;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ExamSubmitPresenter extends BasePresenter<ExamSubmitView> {
    public ExamSubmitPresenter(ExamSubmitView view) {
        super();
        attachView(view);
    }

    public void submitExam(String taskId, String workUserId, String workUserTermId
            , String workStudId, String answer) {

        // Starts as the raw answer so that a value still exists if encoding throws.
        String encodedans=answer;
        try {
            encodedans = URLEncoder.encode(answer,"utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            if (view!=null){
                view.getDataFail("系统繁忙,请稍后再试");
            }
        }
        execute(apiService.getSubmitResult(OptionLabels.APP_ID, OptionLabels.APP_KEY,
                OptionLabels.APP_SIGN, OptionLabels.SCHOOL_CODE, workUserId, workUserTermId,
                OptionLabels.CLIENT_TYPE, workStudId, encodedans, taskId), new ApiCallback<StudyExamSubmitAnsResultBean>() {
            @Override
            public void onStart() {
                if (view != null) {
                    view.showLoading();
                }
            }

            @Override
            public void onSuccess(StudyExamSubmitAnsResultBean resultBean) {
                // A null result bean or a detached view drops the response silently; any
                // IS_SUCCEED other than "Y" is shown as the generic busy message.
                if (view!=null && resultBean!=null){
                    if ("Y".equals(resultBean.getIS_SUCCEED())){
                        view.onSubmitResult(resultBean);
                    }else {
                        view.getDataFail("系统繁忙,请稍后再试");
                    }

                }
            }

            @Override
            public void onFailure(String code) {
                if (view != null) {
                    // Both callbacks fire: onSubmitFailed first, then getDataFail with the code
                    // from the request.
                    view.onSubmitFailed();
                    view.getDataFail(code);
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

/*
 * Sends a finished exam's answers, or a set of self-ratings, to the server and reports each
 * outcome to the view. Both requests add the ids stored in OptionLabels, show loading on start and
 * hide it on finish, and judge success by whether the IS_SUCCEED field of the first returned
 * element equals Y. Answers are URL-encoded as UTF-8 before sending, while self-ratings are packed
 * into a form map keyed by topic id.
 */
package com.ixlavia.study.submit;

import android.text.TextUtils;

import com.ixlavia.androidbase.network.ApiCallback;
import com.ixlavia.androidbase.utils.ToastTool;
import com.ixlavia.study.OptionLabels;
import com.ixlavia.study.bean.StudyAutoResultBean;
import com.ixlavia.study.bean.StudyExamSubmitAnsResultBean;
import com.ixlavia.study.bean.StudyRatingBean;
import com.ixlavia.study.mvp.BasePresenter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubmitPresenter extends BasePresenter<SubmitView>{

    public SubmitPresenter(SubmitView view){
        attachView(view);
    }

    public void submitExam(String couserName,String coursePicturePathName,
                           String userCode, String infoID, String paperTitle,
                           String paperTime, String examTime,String heardDesc,
                           String cmbkind,String finishType,
                           String resultPoint,String answerContent) {
        // Starts as the raw text so that, if encoding throws, the failure is reported and the
        // unencoded answer is what the request carries.
        String encodeAnswer=answerContent;
        try {
            // URL encoding turns, for example, a space into + and a non-ASCII character into
            // percent-escaped UTF-8 bytes, so é becomes %C3%A9.
            encodeAnswer= URLEncoder.encode(answerContent,"utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            if (view!=null){
                view.getDataFail("系统繁忙,请稍后再试");
            }
        }
        // Arguments follow the API method's parameter order, which puts the course name last
        // rather than first as in this method's signature.
        addSubscription(apiStores.submitExamAnswer(OptionLabels.userId,
                        OptionLabels.chooseId,
                        OptionLabels.classId,
                        OptionLabels.termCourseId,
                        coursePicturePathName,userCode,OptionLabels.appId,
                        infoID,paperTitle,paperTime, examTime,
                        heardDesc,cmbkind,finishType,
                        resultPoint, encodeAnswer,couserName),
                new ApiCallback<List<StudyExamSubmitAnsResultBean>>() {
            @Override
            public void onStart() {
                if (view!=null){
                    view.showLoading();
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                if (view!=null){
                    view.getDataFail(errorMsg);
                }
            }

            @Override
            public void onSuccess(List<StudyExamSubmitAnsResultBean> data) {
                if (view!=null){
                    // A null or empty list reaches neither view callback, so only hideLoading from
                    // onFinish follows.
                    if (data!=null&&data.size()>0){
                        // Only the first element is checked: Y passes it to onSubmitDone, and any
                        // other value gives a generic failure message.
                        if (data.get(0).getIS_SUCCEED().equals("Y")){
                            view.onSubmitDone(data.get(0));
                        }else {
                            view.getDataFail("系统繁忙,请稍后再试");
                        }

                    }
                }
            }

            @Override
            public void onFinish() {
                if (view!=null){
                    view.hideLoading();
                }
            }
        });
    }

    public void submitSelfRating(String userCode, String courseID, String examID, String coursePicturePathName, String cmbKind, List<StudyRatingBean> ratingList, String examType) {
        // An empty or null list shows a toast and returns before any request is made, so loading
        // is never shown.
        if (ratingList==null||ratingList.size()==0){
            ToastTool.showToast("请先对需要自评的题目评分",ToastTool.Common);
            return;
        }
        Map<String,String> formMap=new HashMap<>();
        // Later entries with the same topic id overwrite earlier ones in the map, so the last
        // rating wins.
        for (StudyRatingBean ratingBean : ratingList) {
            // Entries without a topic id are dropped, and an empty rating is sent as 0. For
            // example, topic 12 rated 4 and topic 13 unrated give formMap.RESULT_12=4 and
            // formMap.RESULT_13=0.
            if (!TextUtils.isEmpty(ratingBean.getTopicId())){
                if (!TextUtils.isEmpty(ratingBean.getRating())){
                    formMap.put("formMap.RESULT_"+ratingBean.getTopicId(),ratingBean.getRating());
                }else {
                    formMap.put("formMap.RESULT_"+ratingBean.getTopicId(),"0");
                }
            }
        }
        addSubscription(apiStores.saveSelfRating(OptionLabels.userId,
                OptionLabels.chooseId,
                OptionLabels.classId,
                OptionLabels.termCourseId,
                userCode,courseID,examID,coursePicturePathName,
                "TO_ZIPING",cmbKind,formMap,OptionLabels.appId,examType),
                new ApiCallback<List<StudyAutoResultBean>>() {
            @Override
            public void onStart() {
                if (view!=null){
                    view.showLoading();
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                if (view!=null){
                    view.getDataFail(errorMsg);
                }
            }

            @Override
            public void onSuccess(List<StudyAutoResultBean> data) {
                if (view !=null){
                    // Here an empty or null reply still calls back, with false, as does any first
                    // element whose IS_SUCCEED is not Y.
                    if (data!=null&&data.size()!=0){
                        if (data.get(0).getIS_SUCCEED().equals("Y")){
                            view.onSelfRatingDone(true);
                        }else {
                            view.onSelfRatingDone(false);
                        }
                    }else {
                        view.onSelfRatingDone(false);
                    }
                }
            }

            @Override
            public void onFinish() {
                if (view!=null){
                    view.hideLoading();
                }
            }
        });
    }
}

/*
 * Loads one page of Q&A questions for the current user, course and class. It gives the view the
 * page count and each question's map. loadQuestions turns a numeric filter flag into two optional
 * request fields. It then parses the reply as a JSON array whose first element holds the result
 * bean.
 */
package com.ixlavia.study.presenter.question;

import android.text.TextUtils;

import com.ixlavia.androidbase.callback.ApiCallback;
import com.ixlavia.study.OptionLabels;
import com.ixlavia.study.presenter.BasePresenter;
import com.ixlavia.study.bean.StudyQuestionGsonBean;
import com.ixlavia.study.bean.StudyQuestionListBean;
import com.ixlavia.study.bean.StudyQuestionMapBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 答疑列表来源
 */
public class QuestionListPresenter extends BasePresenter<StudySolveQuestionView>
{
    public QuestionListPresenter(StudySolveQuestionView view) {
        attachView(view);
    }

    public void loadQuestions(int flag, String page)
    {
        // Only flags 2 and 3 add a filter: flag 2 sends did "READLY", and flag 3 sends aid "yes".
        // Any other flag sends both as null. For example, flag 3 with page "2" sends did null and
        // aid "yes".
        String did = null;
        String aid = null;
        if (flag == 2)
        {
            did = "READLY";
        } else if (flag == 3) {
            aid = "yes";
        }
        // Page size is fixed at ten questions per request, and page is passed as given.
        addSubscription(apiService.getQuestionList(
                OptionLabels.userId,
                OptionLabels.courseId,
                OptionLabels.classId,
                did,
                aid,
                page,
                "10"),
                new ApiCallback() {
                    @Override
                    public void onStart() { }

                    @Override
                    public void onSuccess(Object value) {
                        handleResult((String) value);
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        if (mvpView != null)
                            mvpView.getDataFail(errorMsg);
                    }

                    @Override
                    public void onFinish() { }

                    public void handleResult(String value)
                    {
                        if (!TextUtils.isEmpty(value))
                        {
                            try {
                                JSONArray array = new JSONArray(value);
                                StudyQuestionGsonBean gsonBean = new Gson().fromJson(array.getString(0), StudyQuestionGsonBean.class);
                                List<StudyQuestionMapBean> dataSource = new ArrayList<>();
                                List<StudyQuestionListBean> questions = gsonBean.getRESULT_LIST();
                                // A missing or empty result list still reaches the view, as an
                                // empty list with the reported page count.
                                if (questions != null && questions.size() != 0)
                                {
                                    for (StudyQuestionListBean item : questions)
                                    {
                                        dataSource.add(item.getMap());
                                    }
                                }
                                if (mvpView != null)
                                    ((StudySolveQuestionView) mvpView).showQuestions(gsonBean.getPages(), dataSource);
                            } catch (JSONException e) {
                                // Bad JSON, including an empty array read by getString(0), is
                                // reported through getDataFail with the parser message.
                                e.printStackTrace();
                                if (mvpView != null)
                                    mvpView.getDataFail(e.getMessage());
                            }
                        }
                    }
                });
    }
}

/*
 * Loads the comment posted under the user id in OptionLabels for one discussion topic and page,
 * and hands it to MyCommentView. The request takes its context ids from the static OptionLabels
 * fields. The raw callback passes the body to parseMyComment, which turns the first element of the
 * returned JSON array into a StudyDiscussionMyCommentBean with Gson. Network failures and JSON
 * errors both reach the view through getDataFail.
 */
package com.ixlavia.study.mycomment;

import android.text.TextUtils;

import com.ixlavia.androidbase.rxjava.ApiCallback;
import com.ixlavia.study.OptionLabels;
import com.ixlavia.study.mvp.BasePresenter;
import com.ixlavia.study.bean.StudyDiscussionMyCommentBean;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyCommentPresenter extends BasePresenter<MyCommentView> {

    public MyCommentPresenter(MyCommentView mView) {
        this.attachView(mView);
    }

    public void loadMyComments(String discussionId, String topicId, String pageNo) {
        // topicId and discussionId go to the API in the reverse of this method's parameter order.
        this.addSubscription(apiStores.getMyDiscussionComment(OptionLabels.termCourseId, OptionLabels.classId, OptionLabels.userId, OptionLabels.courseId, topicId, discussionId, pageNo, OptionLabels.platform), new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                this.parseMyComment((String) data);
            }

            @Override
            public void onFailure(String msg) {
                if(mvpView != null) {
                    mvpView.getDataFail(msg);
                }
            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onCompleted() {

            }

            // The response is a JSON array whose first element holds the comment
            public void parseMyComment(String data) {
                // A null or empty body is ignored, and the view gets neither a comment nor an
                // error.
                if(!TextUtils.isEmpty(data)) {
                    try {
                        JSONArray array = new JSONArray(data);
                        // An empty array makes get(0) throw JSONException, which the handler below
                        // reports to the view.
                        JSONObject mes = (JSONObject)array.get(0);
                        // The element is serialized back to text because Gson parses it here from
                        // a JSON string.
                        String jsonstr = mes.toString();
                        Gson parser = new Gson();
                        StudyDiscussionMyCommentBean comment = parser.fromJson(jsonstr, StudyDiscussionMyCommentBean.class);
                        if(mvpView != null) {
                            mvpView.showMyComment(comment);
                            return;
                        }
                    }
                    catch(JSONException ex) {
                    	ex.printStackTrace();
                        if(mvpView != null) {
                            mvpView.getDataFail(ex.getMessage());
                        }
                    }
                }
            }
        });
    }
}

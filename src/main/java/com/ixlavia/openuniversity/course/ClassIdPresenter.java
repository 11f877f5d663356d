/*
 * Looks up a class id for a user and a design course through CourseApi and reports the result to
 * an attached ClassIdView. getClassId hands the request to subscribe together with an anonymous
 * callback, and each callback method checks that a view is still attached before it shows or hides
 * loading, forwards a failure message unchanged or parses a successful reply.
 */
package com.ixlavia.openuniversity.course;

import com.ixlavia.androidbase.callback.ApiCallback;
import com.ixlavia.openuniversity.presenter.ApiPresenter;
import com.ixlavia.openuniversity.util.StringUtils;

import org.json.JSONObject;

public class ClassIdPresenter extends ApiPresenter<ClassIdView> {
    public ClassIdPresenter(ClassIdView view) {
        attachView(view);
    }

    public void getClassId(String userId, String designCourseId) {
        subscribe(CourseApi.getClassId(userId,designCourseId), new ApiCallback() {
            @Override
            public void onStart() {
                if (isViewAttached()){
                    view.showLoading();
                }
            }

            @Override
            public void onSuccess(Object data) {
                parseResponse((String) data);
            }

            @Override
            public void onFailure(String msg) {
                if (isViewAttached()){
                    view.showError(msg);
                }
            }

            @Override
            public void onFinish() {
                if (isViewAttached()){
                    view.hideLoading();
                }
            }

            // The method returns with no view update when the view is detached or the reply is
            // empty. Otherwise it ends in exactly one showClassId or showError call.
            void parseResponse(String json){
                if (!isViewAttached() || StringUtils.isEmpty(json)) {
                    return;
                }
                try {
                    String classId = "";
                    JSONObject object = new JSONObject(json);
                    // A reply such as {"code":0,"data":{"CLASS_ID":"42"}} yields "42". Any other
                    // code, or a missing data or CLASS_ID key, leaves classId empty, and a missing
                    // code key throws into the catch.
                    if (object.getInt("code") == 0 && object.has("data")){
                        JSONObject data = object.getJSONObject("data");
                        if (data.has("CLASS_ID")){
                            classId = data.getString("CLASS_ID");
                        }
                    }

                    // An empty id and a parse failure both reach the view as showError(null),
                    // while onFailure passes the message it receives.
                    if (!StringUtils.isEmpty(classId)){
                        view.showClassId(classId);
                    } else {
                        view.showError(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    view.showError(null);
                }
            }
        });
    }
}

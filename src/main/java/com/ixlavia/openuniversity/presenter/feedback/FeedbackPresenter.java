/*
 * Submits a feedback entry and reports the outcome to a FeedbackView. The request runs through a
 * RequestCallback, where onStart and onFinish show and hide loading and an error string becomes a
 * toast. A successful raw reply is parsed as JSON in parseSubmitResult, which picks between
 * onFeedbackSuccess and a failure toast.
 */
package com.ixlavia.openuniversity.presenter.feedback;

import com.ixlavia.androidbase.callback.RequestCallback;
import com.ixlavia.openuniversity.presenter.ApiPresenter;
import com.ixlavia.openuniversity.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackPresenter extends ApiPresenter<FeedbackView> {

    public FeedbackPresenter(FeedbackView view) {
        attachView(view);
    }

    public void submitFeedback(String userId, String title, String type, String contactNumber, String content, String imgUrl) {
        subscribe(api.addFeedback(userId, title, type, contactNumber, content, imgUrl), new RequestCallback() {

            @Override
            public void onStart() {
                if (isViewAttached()) {
                    view.showLoading();
                }
            }

            @Override
            public void onFinish() {
                if (isViewAttached()) {
                    view.hideLoading();
                }
            }

            @Override
            public void onSuccess(Object o) {
                // The reply arrives as an Object and is cast to String, because addFeedback
                // returns the raw body.
                parseSubmitResult((String) o);
            }

            @Override
            public void onError(String msg) {
                if (isViewAttached()) {
                    // A null message falls back to a fixed retry text, so the toast never receives
                    // null.
                    view.showToast(msg == null ? "修改失败，请重试" : msg);
                }
            }

            // The submission succeeded only when result.num is "1".
            public void parseSubmitResult(String result) {
                // If the view is gone or the body is empty, nothing is shown, not even the failure
                // toast.
                if (isViewAttached() && !StringUtils.isEmpty(result)) {
                    try {
                        JSONObject o = new JSONObject(result);
                        // getInt throws JSONException when code is missing or not numeric, which
                        // sends control to the failure toast in the catch below.
                        int code = o.getInt("code");
                        String res = "";
                        if (code == 0 && o.has("result")) {
                            JSONObject resultObject = o.getJSONObject("result");
                            if (resultObject.has("num")) {
                                res = resultObject.getString("num");
                            }
                        }

                        // For {"code":0,"result":{"num":"1"}}, res becomes "1" and success fires.
                        // A reply of {"code":2}, or a result without num, leaves res empty and
                        // shows the failure toast.
                        if (StringUtils.isEqual(res, "1")) {
                            if (view != null) {
                                view.onFeedbackSuccess();
                            }
                        } else {
                            if (view != null) {
                                view.showToast("提交失败，请重试");
                            }
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                        if (view != null) {
                            view.showToast("提交失败，请重试");
                        }

                    }
                }
            }
        });
    }
}

/*
 * Saves a new note or updates an existing one for the current user, course and class taken from
 * OptionLabels, and passes the server's parsed reply to the view. Both request methods URL-encode
 * title and content through encode. Both parse the reply the same way, as a JSON array whose first
 * element is the note result bean. Neither request shows or hides loading, and failures reach the
 * view's error display only when a view is set.
 */
package com.ixlavia.study.presenter.note;

import android.text.TextUtils;

import com.ixlavia.androidbase.callback.ApiCallback;
import com.ixlavia.study.OptionLabels;
import com.ixlavia.study.presenter.BasePresenter;
import com.ixlavia.study.bean.StudyNoteMapBean;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 笔记信息来源
 */
public class NoteMapPresenter extends BasePresenter<StudyPublishNoteView>
{
    public NoteMapPresenter(StudyPublishNoteView view) {
        attachView(view);
    }

    /**
     * Encodes a value as UTF-8 form data, so "a b&c" becomes "a+b%26c"; if the charset is
     * rejected, the value is returned unencoded.
     */
    private String encode(String oldVal)
    {
        try {
            return URLEncoder.encode(oldVal, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return oldVal;
    }

    /**
     * Only title and content are URL-encoded. The ids from OptionLabels and communionFlag are
     * passed as they are.
     */
    public void saveNote(String title, String content, String communionFlag)
    {
        addSubscription(apiService.getNoteMap(
                OptionLabels.userId,
                OptionLabels.courseId,
                OptionLabels.classId,
                encode(title),
                encode(content),
                communionFlag),
                new ApiCallback() {
                    @Override
                    public void onStart() { }

                    @Override
                    public void onSuccess(Object value) {
                        // The untyped callback delivers the raw response text, which is cast to
                        // String here.
                        handleResult((String) value);
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        // The null check lets a reply that arrives with no view attached be
                        // dropped silently.
                        if (mvpView != null)
                            mvpView.getDataFail(errorMsg);
                    }

                    @Override
                    public void onFinish() { }

                    public void handleResult(String value)
                    {
                        // An empty or null reply ends here without notifying the view.
                        if (!TextUtils.isEmpty(value))
                        {
                            try {
                                // The response must be a JSON array whose first element holds the
                                // bean's JSON. A JSON parse error is logged and shown.
                                JSONArray array = new JSONArray(value);
                                // An empty array also throws JSONException from getString(0),
                                // which reaches the catch below and is shown as an error.
                                StudyNoteMapBean gsonBean = new Gson().fromJson(array.getString(0), StudyNoteMapBean.class);
                                if (mvpView != null)
                                    mvpView.onSaveResult(gsonBean);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                if (mvpView != null)
                                    mvpView.getDataFail(e.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * Parses the result the same way as saveNote. Here title and content are encoded, while noteId
     * and communionFlag are passed raw.
     */
    public void updateNote(String noteId, String title, String content, String communionFlag)
    {
        // Differs from saveNote only in the endpoint and the extra noteId argument; the reply
        // handling below is the same.
        addSubscription(apiService.getNoteMapByResource(
                OptionLabels.userId,
                OptionLabels.courseId,
                OptionLabels.classId,
                noteId,
                encode(title),
                encode(content),
                communionFlag),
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
                        // As in saveNote's handler, empty replies are dropped, and a malformed or
                        // empty array is reported through getDataFail with the parser message.
                        if (!TextUtils.isEmpty(value))
                        {
                            try {
                                JSONArray array = new JSONArray(value);
                                StudyNoteMapBean gsonBean = new Gson().fromJson(array.getString(0), StudyNoteMapBean.class);
                                if (mvpView != null)
                                    mvpView.onSaveResult(gsonBean);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                if (mvpView != null)
                                    mvpView.getDataFail(e.getMessage());
                            }
                        }
                    }
                });
    }
}

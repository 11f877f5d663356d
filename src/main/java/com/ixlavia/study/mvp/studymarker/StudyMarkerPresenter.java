/*
 * Fetches one page of bookmarks for the OptionLabels session, with an optional search text, as raw
 * text. It parses the body into the total page count and a bookmark list for showMarkers.
 * ViewCallback shows loading and request failures, and parseMarkers reports empty or unparsable
 * bodies through getDataFail.
 */
package com.ixlavia.study.mvp.studymarker;

import android.text.TextUtils;

import com.ixlavia.study.OptionLabels;
import com.ixlavia.study.mvp.BasePresenter;
import com.ixlavia.study.mvp.ViewCallback;
import com.ixlavia.study.bean.StudyMarkerBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads one page of the study bookmarks, optionally filtered by a search text.
 */
public class StudyMarkerPresenter extends BasePresenter<StudyMarkerView> {

    public StudyMarkerPresenter(StudyMarkerView view) {
        attachView(view);
    }

    /**
     * The page number travels as a String and is passed to the request unchanged, together with
     * the search text.
     */
    public void loadMarkers(String search, String page) {
        addSubscription(apiStores.getMarkers(OptionLabels.termCourseId, OptionLabels.classId,
                OptionLabels.userId, OptionLabels.courseId, search, page, OptionLabels.platform),
                new ViewCallback(this) {
                    @Override
                    public void onSuccess(Object data) {
                        parseMarkers((String) data);
                    }

                    // The body is an object holding the total page count under "pages" and the
                    // page's bookmarks under "MARKLIST"; a missing list gives an empty page.
                    void parseMarkers(String data) {
                        // Returning before parsing means a closed screen costs no work.
                        if (mvpView == null) {
                            return;
                        }
                        // A null or empty body gets the same fixed failure text as a parse error.
                        if (TextUtils.isEmpty(data)) {
                            mvpView.getDataFail("未知错误");
                            return;
                        }
                        try {
                            // Unlike the questionnaire result, the body is a single JSON object,
                            // not an array; any other shape throws and reaches getDataFail.
                            JSONObject jsonObject = new JSONObject(data);
                            List<StudyMarkerBean> markers = new ArrayList<>();
                            // optJSONArray gives null when MARKLIST is missing or not an array,
                            // which leaves markers as the empty list.
                            JSONArray array = jsonObject.optJSONArray("MARKLIST");
                            if (array != null) {
                                List<StudyMarkerBean> parsed = new Gson().fromJson(array.toString(),
                                        new TypeToken<List<StudyMarkerBean>>() {}.getType());
                                // A null from Gson also keeps the empty list, so showMarkers never
                                // receives null.
                                if (parsed != null) {
                                    markers = parsed;
                                }
                            }
                            // A missing "pages" gives an empty string, not null.
                            mvpView.showMarkers(jsonObject.optString("pages"), markers);
                        } catch (Exception e) {
                            e.printStackTrace();
                            mvpView.getDataFail("未知错误");
                        }
                    }
                });
    }
}

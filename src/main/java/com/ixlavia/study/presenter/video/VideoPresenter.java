/*
 * Loads video details for a learning act and records playback progress, driving a StudyVideoView.
 * loadVideoInfo first makes sure the shared OptionLabels session values are filled in, reloading
 * them from preferences when any is empty. It then requests a StudyVideoParentInfoBean and passes
 * a non-null result to showVideoInfo. saveVideoProgress sends the position and timing strings and
 * turns the raw body into a boolean through handleSaveResult. Both calls show the loading
 * indicator in onStart and hide it in onFinish, and view calls are skipped when the view is null.
 */
package com.ixlavia.study.presenter.video;

import android.text.TextUtils;

import com.ixlavia.androidbase.BaseApplication;
import com.ixlavia.androidbase.network.ApiCallback;
import com.ixlavia.androidbase.utils.PreferencesUtils;
import com.ixlavia.study.OptionLabels;
import com.ixlavia.study.presenter.BasePresenter;
import com.ixlavia.study.bean.StudyVideoParentInfoBean;

public class VideoPresenter extends BasePresenter<StudyVideoView> {
    public VideoPresenter(StudyVideoView view) {
        attachView(view);
    }

    /**
     * Loads video info for an act of a task. It first restores the session values from
     * preferences if any of them is empty.
     */
    public void loadVideoInfo(String actId, String taskId,String actType) {
        // Restore the course session values from preferences when any of them is missing
        if (TextUtils.isEmpty(OptionLabels.termCourseId)||
                TextUtils.isEmpty(OptionLabels.classId)||TextUtils.isEmpty(OptionLabels.userId)
                ||TextUtils.isEmpty(OptionLabels.courseId)||TextUtils.isEmpty(OptionLabels.terminal)){
            // All five values are overwritten together, not only the empty one: if just terminal
            // were empty, classId, termCourseId, courseId and userId would still be replaced with
            // what the preferences hold.
            OptionLabels.classId = PreferencesUtils.getString(BaseApplication.getAppContext(),"CLASS_ID" );
            OptionLabels.termCourseId = PreferencesUtils.getString(BaseApplication.getAppContext(),"TERMCOURSE_ID" );
            OptionLabels.courseId = PreferencesUtils.getString(BaseApplication.getAppContext(),"COURSE_ID" );
            OptionLabels.userId = PreferencesUtils.getString(BaseApplication.getAppContext(),"USER_ID" );
            // The terminal is not read from preferences but set to a fixed literal, the same one
            // ReadPresenter sends.
            OptionLabels.terminal = "IOSPHONE";
        }


        // This has to come after the restore block, because the request arguments are read from
        // the static OptionLabels fields at this call.
        subscribe(apiStores.createVideoInfoRequest(OptionLabels.termCourseId, OptionLabels.classId
                , OptionLabels.userId, OptionLabels.courseId, actId, taskId,actType, OptionLabels.terminal)
                , new ApiCallback<StudyVideoParentInfoBean>() {
                    @Override
                    public void onStart() {
                        if (view != null) {
                            view.showLoading();
                        }
                    }

                    @Override
                    public void onSuccess(StudyVideoParentInfoBean model) {
                        // A null bean is dropped without calling showVideoInfo or getDataFail.
                        if (model == null) {
                            return;
                        }
                        if (view != null) {
                            view.showVideoInfo(model);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (view != null) {
                            view.getDataFail(msg);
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

    /**
     * Saves playback progress. Unlike loadVideoInfo, it sends the OptionLabels values as they are
     * and does not restore empty ones from preferences. Duration and progress are passed through
     * as strings unchanged.
     */
    public void saveVideoProgress(String actId,String taskId,String singlePoint,
                                  String currentProgress,String videoTime,String finishTime,String videoUserId,String duration){
        // Sends whatever the OptionLabels fields hold at this moment, so calling this before
        // anything has filled them in can send empty ids.
        subscribe(apiStores.createVideoProgressRequest(
                OptionLabels.termCourseId, OptionLabels.classId, OptionLabels.userId,OptionLabels.courseId,
                actId, taskId, singlePoint, currentProgress, videoTime,
                finishTime, videoUserId,duration,OptionLabels.terminal)
                , new ApiCallback() {
                    @Override
                    public void onStart() {
                        if (view != null) {
                            view.showLoading();
                        }
                    }

                    @Override
                    public void onSuccess(Object model) {
                        handleSaveResult((String) model);
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (view != null) {
                            view.getDataFail(msg);
                            // A failed save reports the error message first and then false, so the
                            // view hears from handleSaveResult on the failure path as well as on
                            // success.
                            view.handleSaveResult(false);
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (view != null) {
                            view.hideLoading();
                        }
                    }

                    // Has the same name as the view method it calls; any non-null body, including
                    // "", counts as a successful save.
                    public void handleSaveResult(String model) {
                        if (view != null) {
                            view.handleSaveResult(model!=null);
                        }
                    }
                });
    }
}

/*
 * Fetches reading material for a learning act and reports its reading status to a ReadView. Both
 * methods send the same OptionLabels session ids together with the act, task and act type, and
 * both pass the terminal as a fixed literal. loadReadRecord expects a list of StudyReadBean and
 * passes the first element to showReadContent. checkReadStatus reads the raw body as a String and
 * turns it into a boolean through onSaveProgressResult. Network failures in either call go to
 * getDataFail, and view calls are skipped once the view is null.
 */
package com.ixlavia.study.presenter.read;

import com.ixlavia.androidbase.network.ApiCallback;
import com.ixlavia.study.OptionLabels;
import com.ixlavia.study.presenter.BasePresenter;
import com.ixlavia.study.bean.StudyReadBean;

import java.util.List;

public class ReadPresenter extends BasePresenter<ReadView> {
    public ReadPresenter(ReadView view) {
        attachView(view);
    }

    /**
     * Requests the read record for an act with the session ids held in OptionLabels,
     * passing the literal terminal value rather than OptionLabels.terminal. Only the first record
     * returned is shown.
     */
    public void loadReadRecord(String actId, String taskId,String actType) {
        subscribe(apiStores.createReadRecordRequest(OptionLabels.termCourseId, OptionLabels.classId
                , OptionLabels.userId, OptionLabels.courseId, actId,taskId,actType,"IOSPHONE")
                , new ApiCallback<List<StudyReadBean>>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(List<StudyReadBean> model) {
                        // A null or empty list is dropped silently: neither showReadContent nor
                        // getDataFail is called.
                        if (model==null||model.size()==0){
                            return;
                        }
                        if (view != null) {
                            view.showReadContent(model.get(0));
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
                    }
                });
    }

    /**
     * Reports through onSaveProgressResult whether the server returned any body for this act.
     */
    public void checkReadStatus(String actId, String taskId,String actType){
        // Mirrors the loadReadRecord request argument for argument and differs only in the
        // endpoint, so the same OptionLabels values must be filled in first.
        subscribe(apiStores.createReadStatusRequest(OptionLabels.termCourseId, OptionLabels.classId
                , OptionLabels.userId, OptionLabels.courseId, actId,taskId,actType,"IOSPHONE")
                , new ApiCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(Object model) {
                        applyReadStatus((String) model);
                    }

                    @Override
                    public void onFailure(String msg) {
                        // On failure the view receives the error message first and then a false
                        // status, so this path also produces a status result.
                        if (view != null) {
                            view.getDataFail(msg);
                            view.onSaveProgressResult(false);
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    // Only null counts as missing: an empty body "" still reports true, so blank
                    // responses do not read as false here.
                    public void applyReadStatus(String model) {
                        if (view != null) {
                            view.onSaveProgressResult(model!=null);
                        }
                    }
                });
    }
}

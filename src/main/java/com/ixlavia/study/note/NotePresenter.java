/*
 * Fetches the note list for a scope and share setting and hands the parsed notes to the view. The
 * reply is read as a JSON array whose first element is taken as text and mapped by Gson onto a
 * note bean; only that bean's note list reaches the view.
 */
package com.ixlavia.study.note;

import android.text.TextUtils;

import com.ixlavia.androidbase.network.ApiCallback;
import com.ixlavia.study.OptionLabels;
import com.ixlavia.study.bean.StudyNoteGsonBean;
import com.ixlavia.study.mvp.BasePresenter;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;

public class NotePresenter extends BasePresenter<NoteListView>{
    public NotePresenter(NoteListView view){
        attachView(view);
    }
    
    /**
     * Ids other than scope and share come from OptionLabels; no loading indicator is shown, since
     * onStart and onFinish do nothing.
     */
    public void loadNotes(String scope,String share) {
        addSubscription(apiStores.getNoteList(OptionLabels.userId,
                        OptionLabels.chooseId,
                        OptionLabels.classId,
                        scope,share),
                new ApiCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Object result) {
                parseNotes((String) result);
            }

            @Override
            public void onFailure(String errorMsg) {
                if (view!=null){
                    view.getDataFail(errorMsg);
                }
            }

            @Override
            public void onFinish() {
            }

            void parseNotes(String result){
                try {
                    // An empty result falls through without calling the view at all.
                    if (!TextUtils.isEmpty(result)){
                        JSONArray jsonArray=new JSONArray(result);
                        // getString(0) yields the first element as text, which Gson then parses
                        // into the note bean.
                        StudyNoteGsonBean noteBean = new Gson().fromJson(jsonArray.getString(0), StudyNoteGsonBean.class);
                        if (view!=null){
                            view.showNotes(noteBean.getNOTELIST());
                        }
                    }
                }catch (JSONException e){
                    // Only JSON errors are caught here; they are logged and the view is
                    // told of the failure.
                    e.printStackTrace();
                    if (view!=null){
                        view.getDataFail(e.getMessage());
                    }
                }
            }
        });
    }
}

/*
 * Screen-side callback that receives the note bean returned after a note is saved.
 */
package com.ixlavia.study.presenter.note;

import com.ixlavia.androidbase.mvp.BaseView;
import com.ixlavia.study.bean.StudyNoteMapBean;

public interface StudyPublishNoteView extends BaseView {
    void onSaveResult(StudyNoteMapBean noteBean);
}

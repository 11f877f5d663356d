/*
 * Screen-side callback that receives a list of study note items to display.
 */
package com.ixlavia.study.note;

import com.ixlavia.androidbase.mvp.BaseView;
import com.ixlavia.study.bean.StudyNoteListBean;

import java.util.List;

public interface NoteListView extends BaseView {
    void showNotes(List<StudyNoteListBean> list);
}

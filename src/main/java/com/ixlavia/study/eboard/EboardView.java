/*
 * Callbacks an e-board presenter gives its view: the loaded board, and whether a submit or a save
 * succeeded.
 */
package com.ixlavia.study.eboard;

import com.ixlavia.androidbase.mvp.BaseView;
import com.ixlavia.study.bean.StudyEboardBean;

public interface EboardView extends BaseView {
    void onBoardLoaded(StudyEboardBean bean);

    void onSubmitResult(boolean success);

    void onSaveResult(boolean success);
}

/*
 * Screen-side callback that receives a loaded practice and its integrated items in one call, with
 * the same signature as PracticeView.
 */
package com.ixlavia.study.topic;

import com.ixlavia.androidbase.mvp.BaseView;
import com.ixlavia.study.bean.StudyIntegratedBean;
import com.ixlavia.study.bean.StudyPracticeBean;

import java.util.ArrayList;

public interface StudyPracticeResultView extends BaseView {
    void onPracticeLoaded(StudyPracticeBean practiceBean, ArrayList<StudyIntegratedBean> integratedList);
}

/*
 * Screen-side callback that receives a loaded practice and its list of integrated items in a
 * single call, so both arrive together.
 */
package com.ixlavia.study.practice;

import com.ixlavia.androidbase.mvp.BaseView;
import com.ixlavia.study.bean.StudyIntegratedBean;
import com.ixlavia.study.bean.StudyPracticeBean;

import java.util.ArrayList;

public interface PracticeView extends BaseView {
    void onPracticeLoaded(StudyPracticeBean practiceBean, ArrayList<StudyIntegratedBean> integratedList);
}

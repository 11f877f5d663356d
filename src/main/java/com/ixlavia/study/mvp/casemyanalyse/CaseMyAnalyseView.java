package com.ixlavia.study.mvp.casemyanalyse;

import com.ixlavia.androidbase.mvp.BaseView;
import com.ixlavia.study.bean.StudyMyCaseAnalysisGsonBean;

/**
 * Screen side of CaseMyAnalysePresenter; showData only receives a non-null bean from it.
 */
public interface CaseMyAnalyseView extends BaseView {
    void showData(StudyMyCaseAnalysisGsonBean data);
}

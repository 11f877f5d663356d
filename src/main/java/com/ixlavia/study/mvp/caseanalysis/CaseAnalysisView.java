package com.ixlavia.study.mvp.caseanalysis;

import com.ixlavia.androidbase.mvp.BaseView;
import com.ixlavia.study.bean.StudyCaseAnalyseBean;

/**
 * Receives the case from CaseAnalysisPresenter, which never passes a null body.
 */
public interface CaseAnalysisView extends BaseView {
    void onAnalyseLoaded(StudyCaseAnalyseBean data);
}

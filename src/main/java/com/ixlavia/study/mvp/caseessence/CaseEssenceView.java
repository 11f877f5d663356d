package com.ixlavia.study.mvp.caseessence;

import com.ixlavia.androidbase.mvp.BaseView;
import com.ixlavia.study.bean.StudyCaseEssenceGsonBean;

/**
 * Screen side of CaseEssencePresenter; showData is never called with null.
 */
public interface CaseEssenceView extends BaseView {
    void showData(StudyCaseEssenceGsonBean data);
}

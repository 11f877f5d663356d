package com.ixlavia.study.mvp.casestudent;

import com.ixlavia.androidbase.mvp.BaseView;
import com.ixlavia.study.bean.StudyCaseStudentListBean;

/**
 * Screen side of CaseStudentPresenter; showData never receives null from it.
 */
public interface CaseStudentView extends BaseView {
    void showData(StudyCaseStudentListBean data);
}

package com.ixlavia.study.mvp.introduction;

import com.ixlavia.androidbase.mvp.BaseView;
import com.ixlavia.study.bean.StudyIntroductionBean;

/**
 * Screen side of IntroductionPresenter; showIntroduction never receives null from it.
 */
public interface IntroductionView extends BaseView {
    void showIntroduction(StudyIntroductionBean bean);
}

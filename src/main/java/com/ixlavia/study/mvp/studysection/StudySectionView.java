/*
 * onSectionLoaded may receive null, and onProgressLoaded arrives without any loading indicator.
 */
package com.ixlavia.study.mvp.studysection;

import com.ixlavia.androidbase.mvp.BaseView;
import com.ixlavia.study.bean.StudyProgressBean;
import com.ixlavia.study.bean.StudySectionBean;

public interface StudySectionView extends BaseView {
    void onSectionLoaded(StudySectionBean bean);

    void onProgressLoaded(StudyProgressBean bean);
}

/*
 * Screen-side callback that receives one loaded situation bean to display.
 */
package com.ixlavia.study.presenter.situation;

import com.ixlavia.androidbase.mvp.BaseView;
import com.ixlavia.study.bean.StudySituationBean;

public interface SituationView extends BaseView {
    void showSituation(StudySituationBean bean);
}

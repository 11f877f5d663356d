/*
 * Screen-side callback that shows loaded reading content and reports whether saving reading
 * progress succeeded.
 */
package com.ixlavia.study.presenter.read;

import com.ixlavia.androidbase.mvp.BaseView;
import com.ixlavia.study.bean.StudyReadBean;

public interface ReadView extends BaseView {
    void showReadContent(StudyReadBean bean);

    void onSaveProgressResult(boolean isSuccess);
}

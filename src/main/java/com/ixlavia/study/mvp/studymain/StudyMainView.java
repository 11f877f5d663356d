/*
 * Marker view for StudyMainPresenter; it adds no callbacks beyond BaseView.
 */
package com.ixlavia.study.mvp.studymain;

import com.ixlavia.androidbase.mvp.BaseView;

public interface StudyMainView extends BaseView {
}

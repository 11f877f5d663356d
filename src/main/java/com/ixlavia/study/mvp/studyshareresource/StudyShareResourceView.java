/*
 * Receives the shared materials for a keyword; the list may be null or empty.
 */
package com.ixlavia.study.mvp.studyshareresource;

import com.ixlavia.androidbase.mvp.BaseView;
import com.ixlavia.study.bean.StudyShareResoureBean;

import java.util.List;

public interface StudyShareResourceView extends BaseView {
    void onResourcesLoaded(List<StudyShareResoureBean> resources);
}

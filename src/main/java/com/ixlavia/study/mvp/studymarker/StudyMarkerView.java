package com.ixlavia.study.mvp.studymarker;

import com.ixlavia.androidbase.mvp.BaseView;
import com.ixlavia.study.bean.StudyMarkerBean;

import java.util.List;

/**
 * Receives the total page count as text and a list that is never null.
 */
public interface StudyMarkerView extends BaseView {
    void showMarkers(String totalPage, List<StudyMarkerBean> markers);
}

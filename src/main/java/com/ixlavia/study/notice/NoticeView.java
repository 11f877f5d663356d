/*
 * Screen-side callback that shows a list of notices and marks the one at a given position as
 * opened.
 */
package com.ixlavia.study.notice;

import com.ixlavia.androidbase.mvp.BaseView;
import com.ixlavia.study.bean.StudyNoticeBean;

import java.util.List;

public interface NoticeView extends BaseView {
    void showNotices(List<StudyNoticeBean> list);

    void markOpened(int position);
}

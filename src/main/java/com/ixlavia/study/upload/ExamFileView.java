/*
 * Screen-side callback that receives the upload result items once files are uploaded.
 */
package com.ixlavia.study.upload;

import com.ixlavia.androidbase.mvp.BaseView;
import com.ixlavia.study.bean.StudyFileUploadBean;

import java.util.List;

public interface ExamFileView extends BaseView {
    void onFileUploaded(List<StudyFileUploadBean> uploadBeanList);
}

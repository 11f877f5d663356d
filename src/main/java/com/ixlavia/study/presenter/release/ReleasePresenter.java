/*
 * Uploads an edited release entry for a resource and reports the outcome to a ReleaseView.
 * updateRelease URL-encodes the content and the remark, builds the request from OptionLabels
 * session values and its own arguments, and subscribes an ApiCallback typed to StudyReleaseBean.
 * The loading indicator is shown in onStart and hidden in onFinish. A toast announces success or
 * failure, and only a non-null bean leads to onReleaseSuccess.
 */
package com.ixlavia.study.presenter.release;


import com.ixlavia.androidbase.network.ApiCallback;
import com.ixlavia.androidbase.utils.ToastTool;
import com.ixlavia.study.OptionLabels;
import com.ixlavia.study.presenter.BasePresenter;
import com.ixlavia.study.bean.StudyReleaseBean;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ReleasePresenter extends BasePresenter<ReleaseView> {
    public ReleasePresenter(ReleaseView view) {
        attachView(view);
    }

    public void updateRelease(String resourceId,String knowledgePointId,String attachmentId,
                              String attachmentName,String content,String remark){
        try {

            // Reassigning the parameters means the request below carries the encoded text; if
            // encoding throws, each value is sent in whatever form it had reached.
            content =  URLEncoder.encode(content, "utf-8");
            remark = URLEncoder.encode(remark,"utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Here courseId comes before userId, unlike the other presenters' requests, so keep the
        // argument order aligned with createReleaseRequest when editing.
        subscribe(apiStores.createReleaseRequest(OptionLabels.termCourseId, OptionLabels.classId
                , OptionLabels.courseId, OptionLabels.userId,knowledgePointId,resourceId,resourceId, OptionLabels.terminal, attachmentId,attachmentName,content,remark)
                , new ApiCallback<StudyReleaseBean>() {
                    @Override
                    public void onStart() {
                        if (view!=null){
                            view.showLoading();
                        }
                    }

                    @Override
                    public void onSuccess(StudyReleaseBean model) {
                        // A null bean only produces the error toast and skips onReleaseSuccess;
                        // the toast does not use the view, so it appears even when the view is
                        // detached.
                        if (model==null){
                            ToastTool.showToast("更新失败，请重试",ToastTool.Error);
                            return;
                        }else{
                            ToastTool.showToast("更新成功",ToastTool.Success);
                            if (view!=null){
                                view.onReleaseSuccess();
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (view != null) {
                            view.getDataFail(msg);
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (view!=null){
                            view.hideLoading();
                        }
                    }
                });
    }
}

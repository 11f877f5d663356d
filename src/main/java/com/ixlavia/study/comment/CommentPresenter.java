/*
 * Fetches a page of course comments and posts new ones, reading the term-course, class and user
 * ids from the static fields of OptionLabels and sending the fixed platform string "IOSPHONE".
 * Each method hands a request and an ApiCallback to the inherited addSubscription. Results reach
 * the attached CommentView only through those callbacks, and only after a check that the view is
 * still set.
 */
package com.ixlavia.study.comment;

import com.ixlavia.androidbase.rxjava.ApiCallback;
import com.ixlavia.study.OptionLabels;
import com.ixlavia.study.mvp.BasePresenter;
import com.ixlavia.study.bean.StudyCourseCommentBean;
import com.ixlavia.study.bean.StudyCourseCommentItemBean;
import com.ixlavia.study.bean.StudyCourseCommentSubBean;

import java.util.ArrayList;
import java.util.List;

public class CommentPresenter extends BasePresenter<CommentView> {

    public CommentPresenter(CommentView mView) {
        attachView(mView);
    }

    /**
     * page is sent as given, and the server's page count comes back to the view unchanged,
     * alongside the unwrapped items.
     */
    public void loadComments(String courseId, String page) {
        this.addSubscription(apiStores.getCourseComments(OptionLabels.termCourseId, OptionLabels.classId, OptionLabels.userId, courseId, "IOSPHONE", page), new ApiCallback<StudyCourseCommentBean>() {
            @Override
            public void onStarted() {
            }

            @Override
            public void onSuccess(StudyCourseCommentBean data) {
                // A null response body reports nothing to the view, neither comments nor an error.
                if(data != null) {
                    List<StudyCourseCommentSubBean> items = new ArrayList();
                    List source = data.getAllDynaList();
                    // A null or empty list still reaches the view as an empty list, so
                    // showComments is called even when there are no comments.
                    if(source != null && source.size() != 0) {
                        for(int i = 0; i < source.size(); ++i) {
                            // The raw list is cast element by element, and each item contributes
                            // only the object returned by getMap.
                            StudyCourseCommentItemBean item = (StudyCourseCommentItemBean)source.get(i);
                            items.add(item.getMap());
                        }
                    }
                    if(mvpView != null) {
                        mvpView.showComments(data.getPages(), items);
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                if(mvpView != null) {
                    mvpView.getDataFail(msg);
                }
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    public void submitComment(String courseId, String content) {
        this.addSubscription(apiStores.addCourseComment(OptionLabels.termCourseId, OptionLabels.classId, OptionLabels.userId, courseId, "IOSPHONE", content), new ApiCallback<StudyCourseCommentSubBean>() {
            @Override
            public void onStarted() {
            }

            @Override
            public void onSuccess(StudyCourseCommentSubBean data) {
                // The view is told only that the submission succeeded; the returned comment is not
                // passed on, so this call gives the view no new comment data.
                if(data != null && mvpView != null) {
                    mvpView.onCommentSubmitted();
                }
            }

            @Override
            public void onFailure(String msg) {
                if(mvpView != null) {
                    mvpView.getDataFail(msg);
                }
            }

            @Override
            public void onCompleted() {
            }
        });
    }
}

/*
 * Callbacks for notice screens, declared directly instead of through BaseView. showNotices
 * receives NoticeBean items along with the page numbers.
 */
package com.ixlavia.openuniversity.presenter.notice;

import com.ixlavia.androidbase.network.ApiError;

import java.util.List;

public interface NoticeView {
    void showLoading();

    /**
     * 隐藏加载
     */
    void hideLoading();

    /**
     * 显示错误
     */
    void showError(ApiError error);

    void showNotices(List data, int currPage, int totalPage);


}

/*
 * Callbacks the course list presenter uses to show a page of courses, an error, or the loading
 * state.
 */
package com.ixlavia.openuniversity.course;

import com.ixlavia.androidbase.network.ApiError;

import java.util.List;

public interface CourseListView {
    /**
     * 加载课程列表
     * @param list
     */
    void showCourses(List list, int currPage, int totalPage);

    /**
     * 展示错误提示
     * @param apiError ApiError
     */
    void showError(ApiError apiError);
    void showLoading();
    void hideLoading();
}

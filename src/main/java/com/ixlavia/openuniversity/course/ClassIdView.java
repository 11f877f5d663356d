/*
 * Callbacks through which a class id lookup reports its id, errors and loading state.
 */
package com.ixlavia.openuniversity.course;

public interface ClassIdView {
    void showClassId(String classId);
    void showError(String msg);
    void showLoading();
    void hideLoading();
}

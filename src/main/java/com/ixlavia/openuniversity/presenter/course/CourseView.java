/*
 * Marker view for course lists, with all of its callbacks inherited from DataListener.
 */
package com.ixlavia.openuniversity.presenter.course;

import com.ixlavia.androidbase.base.DataListener;

public interface CourseView extends DataListener {
}

/*
 * Marker view for exam lists, with all of its callbacks inherited from DataListener.
 */
package com.ixlavia.openuniversity.presenter.exam;

import com.ixlavia.androidbase.base.DataListener;

public interface ExamView extends DataListener {
}

/*
 * Marker view for the feedback list, with all of its callbacks inherited from DataListener.
 */
package com.ixlavia.openuniversity.presenter.feedback;

import com.ixlavia.androidbase.base.DataListener;

public interface AdviseView extends DataListener {
}

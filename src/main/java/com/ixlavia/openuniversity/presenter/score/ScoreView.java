/*
 * Score view type whose callbacks all come from DataListener.
 */
package com.ixlavia.openuniversity.presenter.score;

import com.ixlavia.androidbase.base.DataListener;

public interface ScoreView extends DataListener {
}

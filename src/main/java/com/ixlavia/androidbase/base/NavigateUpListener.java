/*
 * Click listener that navigates from the held activity up to its parent within the same task, and
 * does nothing when it was built with null.
 */
package com.ixlavia.androidbase.base;

import android.app.Activity;
import android.view.View;

public class NavigateUpListener implements View.OnClickListener {

    private Activity activity;

    public NavigateUpListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (null != activity)
            android.support.v4.app.NavUtils.navigateUpFromSameTask(activity);
    }
}

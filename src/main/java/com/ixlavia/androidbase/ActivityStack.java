/*
 * Keeps one process-wide list of activities, built once in the static initializer so getInstance
 * returns the same instance from first use; callers add and remove entries themselves.
 */
package com.ixlavia.androidbase;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityStack {

    private List<Activity> activities;
    private static ActivityStack instance;

    public static ActivityStack getInstance() {
        return instance;
    }

    private ActivityStack() {
        this.activities = new ArrayList<Activity>();
    }

    static {
        instance = new ActivityStack();
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

}

/*
 * Looks up the indicator and pager views in the given root view and stores them in the activity's
 * fields, then clears those fields in unbind(); the constructor has to run first.
 */
package com.ixlavia.study.activitys;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlavia.androidbase.widget.TabPageIndicator;
import com.ixlavia.study.R;

/**
 * Binds the @BindView fields of StudyEboardActivity; unbind() may run only once.
 */
public class StudyEboardActivity_ViewBinding<T extends StudyEboardActivity> implements Unbinder {
    protected T target;

    public StudyEboardActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", TabPageIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind() already ran, so a second call fails here instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.indicator = null;
        target.mViewPager = null;

        this.target = null;
    }
}

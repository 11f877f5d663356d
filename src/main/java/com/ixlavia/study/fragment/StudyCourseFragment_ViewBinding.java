/*
 * Wires the views of StudyCourseFragment to its fields and the back layout's click to its onClick
 * method; unbind undoes both.
 */
package com.ixlavia.study.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavia.androidbase.widget.TabPageIndicator;
import com.ixlavia.study.R;

public class StudyCourseFragment_ViewBinding<T extends StudyCourseFragment> implements Unbinder {
    protected T target;

    /**
     * Holds the back layout so unbind can remove its click listener.
     */
    private View view;

    /**
     * Each lookup throws, naming the field, if the id is missing from the layout or has the wrong
     * type. The layout must therefore contain all four ids.
     */
    public StudyCourseFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", TabPageIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onClick'");
        target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
        // The debouncing listener drops rapid repeated clicks, so a quick double tap calls onClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick();
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call throws, because target is cleared at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.indicator = null;
        target.mViewPager = null;
        target.backLayout = null;
        target.title = null;

        view.setOnClickListener(null);
        view = null;

        this.target = null;
    }
}

/*
 * Connects a StudySolveQuestionActivity to its layout. The constructor looks up each required view
 * in source, checks its type and stores it in the target's field. It also puts click listeners on
 * the back area and the right icon that forward taps to target.onClick. unbind undoes all of this
 * and may run only once.
 */
package com.ixlavia.study.activitys;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavia.androidbase.widget.IconTextView;
import com.ixlavia.androidbase.widget.TabPageIndicator;
import com.ixlavia.androidbase.widget.autofittext.AutofitTextView;
import com.ixlavia.study.R;

public class StudySolveQuestionActivity_ViewBinding<T extends StudySolveQuestionActivity> implements Unbinder {
    protected T target;
    /**
     * Kept so unbind can remove the listener set on this view.
     */
    private View backLayoutView;
    private View rightIconView;

    public StudySolveQuestionActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted field description if the id is absent or
        // the view has another type.
        target.indicator = Utils.findRequiredViewAsType(source, R.id.tabsCourseData, "field 'indicator'", TabPageIndicator.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        // Looked up untyped first, because the same view backs both a field and a click listener;
        // castView then checks its type.
        View backView = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onClick'");
        target.backLayout = Utils.castView(backView, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
        backLayoutView = backView;
        // The debouncing listener keeps quick repeated taps from each reaching target.onClick.
        backLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AutofitTextView.class);
        View rightView = Utils.findRequiredView(source, R.id.rightIcon, "field 'rightIcon' and method 'onClick'");
        target.rightIcon = Utils.castView(rightView, R.id.rightIcon, "field 'rightIcon'", IconTextView.class);
        rightIconView = rightView;
        rightIconView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call fails loudly instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.indicator = null;
        target.viewpager = null;
        target.backLayout = null;
        target.title = null;
        target.rightIcon = null;

        // Listeners are removed so the views no longer hold the anonymous classes that reference
        // target.
        backLayoutView.setOnClickListener(null);
        backLayoutView = null;
        rightIconView.setOnClickListener(null);
        rightIconView = null;

        // Clearing target last marks this binding as used.
        this.target = null;
    }
}

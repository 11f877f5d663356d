/*
 * Connects the fields and click handler of StudyExamDoActivity to the views under a root view. The
 * back layout and the answer-card layout are looked up, cast and given click listeners that
 * forward to target.onClick. ansCardIcon, topicNum, titleLayout, viewPager, inhourIcon,
 * countdownView and inhourLayout are only looked up and cast. unbind nulls all nine fields,
 * detaches both listeners and drops the target, so it can run only once.
 */
package com.ixlavia.study.activitys;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.ixlavia.androidbase.widget.CustomViewPager;
import com.ixlavia.androidbase.widget.IconTextView;
import com.ixlavia.study.R;

public class StudyExamDoActivity_ViewBinding<T extends StudyExamDoActivity> implements Unbinder {
    /**
     * Null after unbind; used to detect a repeated unbind.
     */
    protected T target;

    /**
     * The two clickable views are kept so unbind can remove their listeners.
     */
    private View backLayoutView;
    private View ansCardLayoutView;

    public StudyExamDoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // A layout missing this id throws here with the field and method named, not at first use.
        view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onClick'");
        target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
        backLayoutView = view;
        // The debouncing listener lets one click through and ignores the rest until the main
        // thread re-enables it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ansCardIcon = Utils.findRequiredViewAsType(source, R.id.ansCardIcon, "field 'ansCardIcon'", IconTextView.class);
        target.topicNum = Utils.findRequiredViewAsType(source, R.id.topicNum, "field 'topicNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ansCardLayout, "field 'ansCardLayout' and method 'onClick'");
        target.ansCardLayout = Utils.castView(view, R.id.ansCardLayout, "field 'ansCardLayout'", LinearLayout.class);
        ansCardLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", RelativeLayout.class);
        // The layout must declare these ids with the matching widget classes; a class mismatch
        // throws during the cast.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CustomViewPager.class);
        target.inhourIcon = Utils.findRequiredViewAsType(source, R.id.inhourIcon, "field 'inhourIcon'", IconTextView.class);
        target.countdownView = Utils.findRequiredViewAsType(source, R.id.countdownView, "field 'countdownView'", CountdownView.class);
        target.inhourLayout = Utils.findRequiredViewAsType(source, R.id.inhourLayout, "field 'inhourLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, which would otherwise hit the already-nulled view
        // references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.backLayout = null;
        target.ansCardIcon = null;
        target.topicNum = null;
        target.ansCardLayout = null;
        target.titleLayout = null;
        target.viewPager = null;
        target.inhourIcon = null;
        target.countdownView = null;
        target.inhourLayout = null;

        // Listeners are cleared before the references so the views stop forwarding clicks to the
        // activity.
        backLayoutView.setOnClickListener(null);
        backLayoutView = null;
        ansCardLayoutView.setOnClickListener(null);
        ansCardLayoutView = null;

        this.target = null;
    }
}

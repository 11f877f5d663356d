/*
 * Connects StudyEboardResultActivity's fields and click handler to the views under a given root
 * view. The constructor looks up every required id, casts the view to the field's type and stores
 * it on the target. The back, do-again and continue views also get a click listener that forwards
 * to target.onClick. unbind reverses this: it nulls the target's view fields, detaches the three
 * listeners and drops the target, so it can run only once.
 */
package com.ixlavia.study.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavia.androidbase.widget.IconTextView;
import com.ixlavia.study.R;

public class StudyEboardResultActivity_ViewBinding<T extends StudyEboardResultActivity> implements Unbinder {
    /**
     * Held until unbind; null marks the bindings as already cleared.
     */
    protected T target;

    /**
     * The three clickable views are kept here so unbind can remove their listeners after the
     * target's fields have been nulled.
     */
    private View backLayoutView;
    private View doaginBtnView;
    private View continueBtnView;

    public StudyEboardResultActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, naming the field and method from this description, when source
        // lacks the id, so a layout missing any of these ids fails at bind time rather than on
        // first use.
        view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onClick'");
        target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
        backLayoutView = view;
        // The debouncing listener ignores further clicks until the main thread re-enables it, so a
        // rapid double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without a click handler are looked up and cast in one step.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.doneIcon = Utils.findRequiredViewAsType(source, R.id.doneIcon, "field 'doneIcon'", IconTextView.class);
        target.doneText = Utils.findRequiredViewAsType(source, R.id.doneText, "field 'doneText'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.doaginBtn, "field 'doaginBtn' and method 'onClick'");
        target.doaginBtn = Utils.castView(view, R.id.doaginBtn, "field 'doaginBtn'", Button.class);
        doaginBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.continueBtn, "field 'continueBtn' and method 'onClick'");
        target.continueBtn = Utils.castView(view, R.id.continueBtn, "field 'continueBtn'", Button.class);
        continueBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.courseName = Utils.findRequiredViewAsType(source, R.id.courseName, "field 'courseName'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call throws because the first call set target to null at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.backLayout = null;
        target.title = null;
        target.doneIcon = null;
        target.doneText = null;
        target.recyclerView = null;
        target.doaginBtn = null;
        target.continueBtn = null;
        target.courseName = null;

        // Listeners are removed before the references are dropped so these views stop calling back
        // into the activity.
        backLayoutView.setOnClickListener(null);
        backLayoutView = null;
        doaginBtnView.setOnClickListener(null);
        doaginBtnView = null;
        continueBtnView.setOnClickListener(null);
        continueBtnView = null;

        this.target = null;
    }
}

/*
 * Connects the views of StudyPracticeResultActivity's layout to its fields and routes clicks on
 * the back layout and both buttons to its onClick. The constructor looks up each view by id and
 * casts it to the field's type. The three clickable views are also kept here so unbind can detach
 * their listeners, and unbind may be called only once.
 */
package com.ixlavia.study.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavia.androidbase.widget.CustomGridView;
import com.ixlavia.study.R;

public class StudyPracticeResultActivity_ViewBinding<T extends StudyPracticeResultActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the click listener; the other two View fields serve the same
     * purpose.
     */
    private View backLayoutView;

    private View seeanlsBtnView;

    private View doaginBtnView;

    public StudyPracticeResultActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView and findRequiredViewAsType throw when the id is absent from source or
        // the view has another type. A layout change that drops or retypes one of these views
        // therefore fails at bind time, not later as a null field.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onClick'");
        target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
        backLayoutView = view;
        // A DebouncingOnClickListener drops clicks that follow one another too quickly, which
        // keeps a fast double tap from opening the next screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.rightGridView = Utils.findRequiredViewAsType(source, R.id.rightGridView, "field 'rightGridView'", CustomGridView.class);
        target.warnGridView = Utils.findRequiredViewAsType(source, R.id.warnGridView, "field 'warnGridView'", CustomGridView.class);
        view = Utils.findRequiredView(source, R.id.seeanlsBtn, "field 'seeanlsBtn' and method 'onClick'");
        target.seeanlsBtn = Utils.castView(view, R.id.seeanlsBtn, "field 'seeanlsBtn'", Button.class);
        seeanlsBtnView = view;
        // The seeanlsBtn and doaginBtn listeners call the same onClick, which tells the three
        // views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.doaginBtn, "field 'doaginBtn' and method 'onClick'");
        target.doaginBtn = Utils.castView(view, R.id.doaginBtn, "field 'doaginBtn'", Button.class);
        doaginBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // Only the listeners and the references held here are cleared; the activity's own view
        // fields still point at the views.
        backLayoutView.setOnClickListener(null);
        backLayoutView = null;
        seeanlsBtnView.setOnClickListener(null);
        seeanlsBtnView = null;
        doaginBtnView.setOnClickListener(null);
        doaginBtnView = null;
    }
}

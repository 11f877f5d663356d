/*
 * Connects StudyExamExplainActivity's back layout, instructions text view and start button to the
 * views under a root view. The back layout and start button get click listeners that forward to
 * target.onClick. unbind nulls the three fields, detaches both listeners and drops the target, so
 * a second call throws.
 */
package com.ixlavia.study.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavia.study.R;

public class StudyExamExplainActivity_ViewBinding<T extends StudyExamExplainActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the listeners after the target's fields are nulled.
     */
    private View backLayoutView;
    private View startBtnView;

    public StudyExamExplainActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Throws at bind time, naming the field and method, if the layout lacks this id.
        view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onClick'");
        target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
        backLayoutView = view;
        // Debounced, so a fast double tap on back reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.testingExplainContent = Utils.findRequiredViewAsType(source, R.id.testing_explain_content, "field 'testingExplainContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.startBtn, "field 'startBtn' and method 'onClick'");
        target.startBtn = Utils.castView(view, R.id.startBtn, "field 'startBtn'", Button.class);
        startBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target becomes null at the end of the first unbind, which makes any repeat throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.backLayout = null;
        target.testingExplainContent = null;
        target.startBtn = null;

        // Detaching the listeners stops these views from forwarding clicks to the finished
        // activity.
        backLayoutView.setOnClickListener(null);
        backLayoutView = null;
        startBtnView.setOnClickListener(null);
        startBtnView = null;

        this.target = null;
    }
}

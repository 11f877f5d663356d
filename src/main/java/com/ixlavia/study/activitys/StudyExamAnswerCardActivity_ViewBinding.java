/*
 * Connects StudyExamAnswerCardActivity's fields and click handler to the views under a root view.
 * The title, close icon, title bar, grid and submit button are looked up by id and cast to their
 * field types. The close icon and submit button also get click listeners that forward to
 * target.onClick. unbind nulls those fields, detaches both listeners and drops the target, and a
 * second call throws.
 */
package com.ixlavia.study.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavia.androidbase.widget.IconTextView;
import com.ixlavia.study.R;

public class StudyExamAnswerCardActivity_ViewBinding<T extends StudyExamAnswerCardActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the listeners after the target's fields are cleared.
     */
    private View iconColseView;
    private View submitBtnView;

    public StudyExamAnswerCardActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // Throws at bind time with this description if source has no such id.
        view = Utils.findRequiredView(source, R.id.icon_colse, "field 'iconColse' and method 'onClick'");
        target.iconColse = Utils.castView(view, R.id.icon_colse, "field 'iconColse'", IconTextView.class);
        iconColseView = view;
        // Debounced, so a rapid double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", RelativeLayout.class);
        target.ansGridView = Utils.findRequiredViewAsType(source, R.id.ansGridView, "field 'ansGridView'", GridView.class);
        view = Utils.findRequiredView(source, R.id.submitBtn, "field 'submitBtn' and method 'onClick'");
        target.submitBtn = Utils.castView(view, R.id.submitBtn, "field 'submitBtn'", Button.class);
        submitBtnView = view;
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
        // target is null only after an earlier unbind, so calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.title = null;
        target.iconColse = null;
        target.titleLayout = null;
        target.ansGridView = null;
        target.submitBtn = null;

        // Removing the listeners stops the detached views from calling back into a finished
        // activity.
        iconColseView.setOnClickListener(null);
        iconColseView = null;
        submitBtnView.setOnClickListener(null);
        submitBtnView = null;

        this.target = null;
    }
}

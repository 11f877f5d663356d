/*
 * Binds the fragment's annotated fields to views found by ID in the inflated layout, and wires the
 * check button to the fragment's onClick. Lookups go through the required-view helpers, so a
 * missing or wrongly typed view fails at bind time instead of leaving a null field. unbind clears
 * every reference it set.
 */
package com.ixlavia.study.fragment.practice;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavia.study.R;

/**
 * class：StudyPracticeCheckBoxFragment_ViewBinding
 * 在线练习 多选题
 */
public class StudyPracticeCheckBoxFragment_ViewBinding<T extends StudyPracticeCheckBoxFragment> implements Unbinder {
    protected T target;
    private View viewCheckBtn;

    /**
     * All views are looked up once, here, against the given root view. The button view is kept so
     * its listener can be removed later.
     */
    public StudyPracticeCheckBoxFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.questionType = Utils.findRequiredViewAsType(source, R.id.questionType, "field 'questionType'", TextView.class);
        target.questionContent = Utils.findRequiredViewAsType(source, R.id.questionContent, "field 'questionContent'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.checkBtn, "field 'checkBtn' and method 'onClick'");
        target.checkBtn = Utils.castView(view, R.id.checkBtn, "field 'checkBtn'", Button.class);
        viewCheckBtn = view;
        // The debouncing listener ignores a repeat click that arrives before it re-enables itself,
        // so one press runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        // releases the bound views and the click listener
        if (target == null) {
            return;
        }
        target.questionType = null;
        target.questionContent = null;
        target.recyclerView = null;
        target.checkBtn = null;
        viewCheckBtn.setOnClickListener(null);
        viewCheckBtn = null;
        target = null;
    }

}

/*
 * Ties a StudyExamIntegratedFragment to its view: the constructor finds the three text views for
 * the question type, number and content in source and stores them in the fragment, and unbind
 * nulls them and then target, after which any further unbind throws.
 */
package com.ixlavia.study.fragment.exam;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlavia.study.R;

/**
 * Binds the @BindView fields of StudyExamIntegratedFragment; unbind() may run only once.
 */
public class StudyExamIntegratedFragment_ViewBinding<T extends StudyExamIntegratedFragment> implements Unbinder {
    protected T target;

    public StudyExamIntegratedFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails at once, naming its field, if the id is missing or the view is not a
        // TextView.
        target.questionType = Utils.findRequiredViewAsType(source, R.id.questionType, "field 'questionType'", TextView.class);
        target.questionNum = Utils.findRequiredViewAsType(source, R.id.questionNum, "field 'questionNum'", TextView.class);
        target.questionContent = Utils.findRequiredViewAsType(source, R.id.questionContent, "field 'questionContent'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.questionType = null;
        target.questionNum = null;
        target.questionContent = null;

        // Cleared last, so the null check above becomes the single sign that unbinding is done.
        this.target = null;
    }
}

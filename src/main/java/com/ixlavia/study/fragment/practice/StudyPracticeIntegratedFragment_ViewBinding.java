/*
 * Links a StudyPracticeIntegratedFragment to its layout: three TextViews for the question content,
 * number and type are found in source and assigned to the fragment, and unbind clears all three
 * and then target so it cannot run twice.
 */
package com.ixlavia.study.fragment.practice;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlavia.study.R;

/**
 * Binds the @BindView fields of StudyPracticeIntegratedFragment; unbind() may run only once.
 */
public class StudyPracticeIntegratedFragment_ViewBinding<T extends StudyPracticeIntegratedFragment> implements Unbinder {
    protected T target;

    public StudyPracticeIntegratedFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Fails during construction, naming the field, when source lacks the id or the view is not
        // a TextView.
        target.questionContent = Utils.findRequiredViewAsType(source, R.id.questionContent, "field 'questionContent'", TextView.class);
        target.questionNum = Utils.findRequiredViewAsType(source, R.id.questionNum, "field 'questionNum'", TextView.class);
        target.questionType = Utils.findRequiredViewAsType(source, R.id.questionType, "field 'questionType'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The fragment's three text fields are null from here on.
        target.questionContent = null;
        target.questionNum = null;
        target.questionType = null;

        this.target = null;
    }
}

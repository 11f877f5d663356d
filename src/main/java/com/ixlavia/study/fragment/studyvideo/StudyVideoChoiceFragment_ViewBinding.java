/*
 * Binding that looks up the three views of the choice fragment by id, stores them in its fields,
 * and clears them again on unbind.
 */
package com.ixlavia.study.fragment.studyvideo;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlavia.study.R;

/**
 * Binds the @BindView fields of StudyVideoChoiceFragment; unbind() may run only once.
 */
public class StudyVideoChoiceFragment_ViewBinding<T extends StudyVideoChoiceFragment> implements Unbinder {
    /**
     * Protected so the radio and checkbox bindings inherit it; it is null once unbind has run.
     */
    protected T target;

    public StudyVideoChoiceFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, so the
        // layout must contain all three views.
        target.questionType = Utils.findRequiredViewAsType(source, R.id.question_type, "field 'questionType'", TextView.class);
        target.questionContent = Utils.findRequiredViewAsType(source, R.id.question_content, "field 'questionContent'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.questionType = null;
        target.questionContent = null;
        target.recyclerView = null;

        this.target = null;
    }
}

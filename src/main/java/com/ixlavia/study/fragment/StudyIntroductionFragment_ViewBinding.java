/*
 * Ties a StudyIntroductionFragment to its view: the constructor looks up six views in source by id
 * and stores each in a field of target, and unbind later nulls those same fields and forgets
 * target. The constructor must run before unbind, and unbind throws on any call after the first.
 */
package com.ixlavia.study.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlavia.study.R;

/**
 * Binds the @BindView fields of StudyIntroductionFragment; unbind() may run only once.
 */
public class StudyIntroductionFragment_ViewBinding<T extends StudyIntroductionFragment> implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null here is what marks the bindings as
     * released.
     */
    protected T target;

    public StudyIntroductionFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails at once if an id is missing from source or the view has
        // another type, and its message names the field given here.
        target.teacherDescribe = Utils.findRequiredViewAsType(source, R.id.teacher_describe, "field 'teacherDescribe'", TextView.class);
        target.teacherDescribeLayout = Utils.findRequiredViewAsType(source, R.id.teacher_describe_layout, "field 'teacherDescribeLayout'", LinearLayout.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
        target.requirement = Utils.findRequiredViewAsType(source, R.id.requirement, "field 'requirement'", TextView.class);
        target.requirementLayout = Utils.findRequiredViewAsType(source, R.id.requirement_layout, "field 'requirementLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is null only after an earlier unbind, so this check catches a second call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields drops the fragment's references to the views, so the old view tree is
        // no longer held through them.
        target.teacherDescribe = null;
        target.teacherDescribeLayout = null;
        target.content = null;
        target.contentLayout = null;
        target.requirement = null;
        target.requirementLayout = null;

        this.target = null;
    }
}

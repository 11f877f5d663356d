/*
 * Ties a StudyCaseEssenceFragment to its view: the constructor stores the list found in source
 * under id recyclerView in the fragment's field, and unbind sets that field and target to null.
 */
package com.ixlavia.study.fragment.caseanalysis;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlavia.study.R;

/**
 * Binds the @BindView fields of StudyCaseEssenceFragment; unbind() may run only once.
 */
public class StudyCaseEssenceFragment_ViewBinding<T extends StudyCaseEssenceFragment> implements Unbinder {
    protected T target;

    public StudyCaseEssenceFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Fails during construction, naming the field, when source has no such id or the view is
        // not a RecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the field ends the fragment's hold on the list view.
        target.recyclerView = null;

        this.target = null;
    }
}

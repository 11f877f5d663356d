/*
 * Ties a StudyNoteListItemFragment to its view: the constructor puts the pull-to-refresh container
 * and the list found in source into the fragment's refresh and recyclerView fields, and unbind
 * nulls both and then forgets the fragment.
 */
package com.ixlavia.study.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlavia.study.R;

/**
 * Binds the @BindView fields of StudyNoteListItemFragment; unbind() may run only once.
 */
public class StudyNoteListItemFragment_ViewBinding<T extends StudyNoteListItemFragment> implements Unbinder {
    protected T target;

    public StudyNoteListItemFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Either lookup fails at once, naming its field, if the id is missing from source or the
        // view has the wrong type.
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.refresh = null;
        target.recyclerView = null;

        this.target = null;
    }
}

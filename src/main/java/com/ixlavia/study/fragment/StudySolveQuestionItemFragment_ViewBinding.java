/*
 * Ties a StudySolveQuestionItemFragment to its inflated view by putting the list and the
 * pull-to-refresh container found in source into the fragment's recyclerView and refresh fields;
 * unbind reverses this by nulling both and then target.
 */
package com.ixlavia.study.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlavia.study.R;

/**
 * Binds the @BindView fields of StudySolveQuestionItemFragment; unbind() may run only once.
 */
public class StudySolveQuestionItemFragment_ViewBinding<T extends StudySolveQuestionItemFragment> implements Unbinder {
    protected T target;

    public StudySolveQuestionItemFragment_ViewBinding(T target, View source) {
        this.target = target;

        // A missing id or a view of another type makes this lookup fail during construction, with
        // the field name in the message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After these lines the fragment holds neither view, so code in it that reads them later
        // finds null.
        target.recyclerView = null;
        target.refresh = null;

        this.target = null;
    }
}

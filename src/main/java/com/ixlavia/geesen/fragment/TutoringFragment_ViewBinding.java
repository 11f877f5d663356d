package com.ixlavia.geesen.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlavia.geesen.R;

/**
 * Binds TutoringFragment's refresh layout and list. Each id must exist in the layout, because
 * findRequiredViewAsType throws when it is missing.
 */
public class TutoringFragment_ViewBinding<T extends TutoringFragment> implements Unbinder {
    protected T target;

    public TutoringFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.fragment_liveing_swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
        target.recylerView = Utils.findRequiredViewAsType(source, R.id.fragment_liveing_recylerView, "field 'recylerView'", RecyclerView.class);
    }

    /**
     * A second call throws. Afterwards both fields are null.
     */
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.swipeRefresh = null;
        target.recylerView = null;

        this.target = null;
    }
}

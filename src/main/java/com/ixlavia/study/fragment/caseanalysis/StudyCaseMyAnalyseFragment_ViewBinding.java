/*
 * Binds StudyCaseMyAnalyseFragment's recyclerView and releaseBtn fields to views found under a
 * root, and hooks the button to the fragment's onClick. Each lookup throws if its required view is
 * missing. unbind reverses the assignments and removes the click listener, and may be called only
 * once.
 */
package com.ixlavia.study.fragment.caseanalysis;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavia.study.R;

public class StudyCaseMyAnalyseFragment_ViewBinding<T extends StudyCaseMyAnalyseFragment> implements Unbinder {
    protected T target;

    private View releaseBtnView;

    public StudyCaseMyAnalyseFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.releaseBtn, "field 'releaseBtn' and method 'onClick'");
        target.releaseBtn = Utils.castView(view, R.id.releaseBtn, "field 'releaseBtn'", Button.class);
        // Kept so unbind can still detach the listener after the fragment's releaseBtn field has
        // been nulled.
        releaseBtnView = view;
        // Debounced, so a tap that quickly follows another is dropped before it reaches onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A repeat unbind throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;
        target.releaseBtn = null;

        releaseBtnView.setOnClickListener(null);
        releaseBtnView = null;

        this.target = null;
    }
}

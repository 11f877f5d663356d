/*
 * Wires StudyToolFragment's annotated fields and its back-click handler to views found under a
 * given root, and undoes that wiring in unbind. The constructor looks up each required view,
 * throwing if one is missing from source, and keeps the back view so unbind can later remove its
 * listener.
 */
package com.ixlavia.study.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavia.study.R;

public class StudyToolFragment_ViewBinding<T extends StudyToolFragment> implements Unbinder {
    protected T target;

    private View backLayoutView;

    public StudyToolFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.toolGridView = Utils.findRequiredViewAsType(source, R.id.toolGridView, "field 'toolGridView'", GridView.class);
        view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onClick'");
        target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
        // Held separately because unbind nulls target.backLayout but still needs the view to clear
        // its listener.
        backLayoutView = view;
        // The debouncing listener drops a rapid repeat tap, then forwards the click to the
        // fragment's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails fast here instead of touching already-cleared state.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolGridView = null;
        target.backLayout = null;
        target.title = null;

        backLayoutView.setOnClickListener(null);
        backLayoutView = null;

        this.target = null;
    }
}

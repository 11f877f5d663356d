/*
 * Binds StudyTeacherFragment's list, title and back row from its layout and forwards back-row
 * clicks to the fragment's onClick through a debouncing listener. unbind removes that listener and
 * nulls the fields; calling it a second time throws.
 */
package com.ixlavia.study.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavia.study.R;

public class StudyTeacherFragment_ViewBinding<T extends StudyTeacherFragment> implements Unbinder {
    protected T target;

    private View clickView;

    @UiThread
    public StudyTeacherFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);

        // The back row is looked up once and used both for the field and for the click listener,
        // which unbind later removes.
        clickView = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onClick'");
        target.backLayout = Utils.castView(clickView, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of unbind, so this check rejects a repeated call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        clickView.setOnClickListener(null);
        clickView = null;

        target.recyclerView = null;
        target.backLayout = null;
        target.title = null;

        this.target = null;
    }
}

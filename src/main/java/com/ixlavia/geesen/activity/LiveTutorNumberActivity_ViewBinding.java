/*
 * Binds LiveTutorNumberActivity's back icon, title bar, count text and grid, and routes back-icon
 * clicks to target.onClick, with no argument, through a debouncing listener. The count field
 * tvNumber is bound to the id tv_name and the grid to recylerView, so renaming either layout id
 * means changing the matching lookup here. unbind nulls the four fields, detaches the listener and
 * throws if called twice.
 */
package com.ixlavia.geesen.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavia.geesen.R;

/**
 * *********************************************************
 *
 * @explain 绑定LiveTutorNumberActivity的注解。
 * **********************************************************
 */
public class LiveTutorNumberActivity_ViewBinding<T extends LiveTutorNumberActivity> implements Unbinder {
    protected T target;

    /**
     * Held so unbind can detach the listener it set.
     */
    private View backIconView;

    public LiveTutorNumberActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ll_back_icon, "field 'backIcon' and method 'onClick'");
        target.backIcon = Utils.castView(view, R.id.ll_back_icon, "field 'backIcon'", LinearLayout.class);
        backIconView = view;
        backIconView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.rlVideoTitle = Utils.findRequiredViewAsType(source, R.id.rl_video_title, "field 'rlVideoTitle'", RelativeLayout.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvNumber'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recylerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.backIcon = null;
        target.rlVideoTitle = null;
        target.tvNumber = null;
        target.recyclerView = null;

        backIconView.setOnClickListener(null);
        backIconView = null;

        // Clearing target marks the binding as released for the check above.
        this.target = null;
    }
}

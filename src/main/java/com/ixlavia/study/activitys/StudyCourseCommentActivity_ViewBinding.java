/*
 * Connects the comment activity's annotated fields to views in its layout and routes taps on the
 * reply button and the back layout to the activity's onClick(View), which tells them apart by id.
 * ButterKnife.bind(this) builds it after the content view is set. unbind nulls the six fields,
 * removes both click listeners and clears the target. It may run only once.
 */
package com.ixlavia.study.activitys;

import android.support.annotation.CallSuper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavia.study.R;

public class StudyCourseCommentActivity_ViewBinding<T extends StudyCourseCommentActivity> implements Unbinder {
    protected T target;
    /**
     * Both clickable views are kept so unbind can remove their listeners.
     */
    private View txtReplyView;
    private View backLayoutView;


    public StudyCourseCommentActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
        target.edtReply = Utils.findRequiredViewAsType(source, R.id.edt_reply, "field 'edtReply'", EditText.class);
        View view;
        // Each clickable view is looked up once and then used for both the field and its listener.
        view = Utils.findRequiredView(source, R.id.txt_reply, "field 'txtReply' and method 'onClick'");
        target.txtReply = Utils.castView(view, R.id.txt_reply, "field 'txtReply'", TextView.class);
        txtReplyView = view;
        // Taps are debounced and forwarded with the tapped view, which onClick needs to choose
        // between posting and finishing.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onClick'");
        target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
        backLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means the bindings were already cleared, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;
        target.refresh = null;
        target.edtReply = null;
        target.txtReply = null;
        target.backLayout = null;
        target.title = null;

        // Removing the listeners stops the views from holding the anonymous classes that reference
        // the activity.
        txtReplyView.setOnClickListener(null);
        txtReplyView = null;
        backLayoutView.setOnClickListener(null);
        backLayoutView = null;

        this.target = null;
    }
}

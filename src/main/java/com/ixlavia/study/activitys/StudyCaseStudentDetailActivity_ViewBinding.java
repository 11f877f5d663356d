/*
 * Connects the student detail activity's annotated fields to views in its layout and routes
 * back-layout taps to the activity's onClick. It is built when the activity calls
 * ButterKnife.bind(this) after setting its content view. The constructor looks up each required
 * view by id and casts it to the field type. unbind reverses this by nulling the fields, removing
 * the click listener and clearing the target, and it can run only once.
 */
package com.ixlavia.study.activitys;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavia.androidbase.widget.CircleImageView;
import com.ixlavia.androidbase.widget.IconTextView;
import com.ixlavia.study.R;

/**
 * The bound on T lets the binding assign the activity's package-private fields without reflection.
 */
public class StudyCaseStudentDetailActivity_ViewBinding<T extends StudyCaseStudentDetailActivity> implements Unbinder {
    protected T target;
    /**
     * Retained so unbind can detach the listener set on the back layout.
     */
    private View backLayoutView;


    public StudyCaseStudentDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // The "field ..." strings label the error reported when a required id is missing from the
        // layout.
        target.replyIcon = Utils.findRequiredViewAsType(source, R.id.replyIcon, "field 'replyIcon'", CircleImageView.class);
        target.replyProblem = Utils.findRequiredViewAsType(source, R.id.replyProblem, "field 'replyProblem'", TextView.class);
        target.replyReq = Utils.findRequiredViewAsType(source, R.id.replyReq, "field 'replyReq'", TextView.class);
        target.wo = Utils.findRequiredViewAsType(source, R.id.wo, "field 'wo'", TextView.class);
        target.replyTime = Utils.findRequiredViewAsType(source, R.id.replyTime, "field 'replyTime'", TextView.class);
        target.commentReq = Utils.findRequiredViewAsType(source, R.id.commentReq, "field 'commentReq'", TextView.class);
        target.teacherIcon = Utils.findRequiredViewAsType(source, R.id.teacherIcon, "field 'teacherIcon'", IconTextView.class);
        target.teacherText = Utils.findRequiredViewAsType(source, R.id.teacherText, "field 'teacherText'", TextView.class);
        // line is a plain View field, so no type cast is requested.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.teacherMarkText = Utils.findRequiredViewAsType(source, R.id.teacherMarkText, "field 'teacherMarkText'", TextView.class);
        View view;
        // One lookup feeds both the backLayout field and the click listener below.
        view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onClick'");
        target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
        backLayoutView = view;
        // DebouncingOnClickListener ignores rapid repeat taps before calling onClick, which
        // finishes the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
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
        // A null target signals an earlier unbind, so a repeated call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.replyIcon = null;
        target.replyProblem = null;
        target.replyReq = null;
        target.wo = null;
        target.replyTime = null;
        target.commentReq = null;
        target.teacherIcon = null;
        target.teacherText = null;
        target.line = null;
        target.teacherMarkText = null;
        target.backLayout = null;
        target.title = null;

        // Clearing the listener lets the view stop referencing the anonymous class and, through
        // it, the activity.
        backLayoutView.setOnClickListener(null);
        backLayoutView = null;

        this.target = null;
    }
}

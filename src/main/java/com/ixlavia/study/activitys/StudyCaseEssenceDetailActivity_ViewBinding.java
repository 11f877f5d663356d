/*
 * Connects the detail activity's annotated fields to views in its layout and routes back-button
 * taps to its onClick. ButterKnife.bind(this) in the activity builds it once the content view is
 * set. The constructor resolves each required view by id and casts it to the field's declared
 * type. unbind later nulls every field and detaches the click listener. After unbind the instance
 * is spent, and a second call throws.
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
 * T is bounded to the activity so the binding can write its package-private view fields directly.
 */
public class StudyCaseEssenceDetailActivity_ViewBinding<T extends StudyCaseEssenceDetailActivity> implements Unbinder {
    protected T target;
    /**
     * Kept only so unbind can remove the listener installed on the back layout.
     */
    private View backLayoutView;


    public StudyCaseEssenceDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each description string names the field in the error raised when a required view is
        // absent from the layout.
        target.replyIcon = Utils.findRequiredViewAsType(source, R.id.replyIcon, "field 'replyIcon'", CircleImageView.class);
        target.replyProblem = Utils.findRequiredViewAsType(source, R.id.replyProblem, "field 'replyProblem'", TextView.class);
        target.replyReq = Utils.findRequiredViewAsType(source, R.id.replyReq, "field 'replyReq'", TextView.class);
        target.wo = Utils.findRequiredViewAsType(source, R.id.wo, "field 'wo'", TextView.class);
        target.replyTime = Utils.findRequiredViewAsType(source, R.id.replyTime, "field 'replyTime'", TextView.class);
        target.commentReq = Utils.findRequiredViewAsType(source, R.id.commentReq, "field 'commentReq'", TextView.class);
        target.teacherIcon = Utils.findRequiredViewAsType(source, R.id.teacherIcon, "field 'teacherIcon'", IconTextView.class);
        target.teacherText = Utils.findRequiredViewAsType(source, R.id.teacherText, "field 'teacherText'", TextView.class);
        // line is declared as a plain View, so it is looked up without a cast.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.teacherMarkText = Utils.findRequiredViewAsType(source, R.id.teacherMarkText, "field 'teacherMarkText'", TextView.class);
        View view;
        // The back layout is looked up once and serves both as the field value and as the click
        // source.
        view = Utils.findRequiredView(source, R.id.back_layout, "field 'mBackLayout' and method 'onClick'");
        target.mBackLayout = Utils.castView(view, R.id.back_layout, "field 'mBackLayout'", LinearLayout.class);
        backLayoutView = view;
        // DebouncingOnClickListener suppresses rapid repeat taps before forwarding to the
        // activity's onClick, which calls finish.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target doubles as the bound flag: null means unbind has already run.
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
        target.mBackLayout = null;
        target.mTitle = null;

        // Removing the listener drops the view's reference to the anonymous class, which holds the
        // activity.
        backLayoutView.setOnClickListener(null);
        backLayoutView = null;

        this.target = null;
    }
}

/*
 * Binds a StudyUpdateMyReplyActivity's fields to views in source and routes taps on the back area
 * and the right button to target.onClick through debouncing listeners. unbind nulls those fields,
 * removes both listeners and clears target. It may run only once.
 */
package com.ixlavia.study.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavia.study.R;

public class StudyUpdateMyReplyActivity_ViewBinding<T extends StudyUpdateMyReplyActivity> implements Unbinder {
    protected T target;

    /**
     * Held so unbind can detach the click listener from this view.
     */
    private View backLayoutView;
    private View rightBtnView;

    public StudyUpdateMyReplyActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredView fails with this description if the id is absent from source.
        View backView = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onClick'");
        target.backLayout = Utils.castView(backView, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
        backLayoutView = backView;
        backLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        View rightView = Utils.findRequiredView(source, R.id.rightBtn, "field 'rightBtn' and method 'onClick'");
        target.rightBtn = Utils.castView(rightView, R.id.rightBtn, "field 'rightBtn'", Button.class);
        rightBtnView = rightView;
        // Like the back area, taps here go to the same target.onClick, which tells the two apart
        // by view id.
        rightBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The two EditText fields get no listener, so unbind only clears their field references.
        target.replyTitle = Utils.findRequiredViewAsType(source, R.id.replyTitle, "field 'replyTitle'", EditText.class);
        target.replyContent = Utils.findRequiredViewAsType(source, R.id.replyContent, "field 'replyContent'", EditText.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.backLayout = null;
        target.title = null;
        target.rightBtn = null;
        target.replyTitle = null;
        target.replyContent = null;

        // Each listener is removed before its view reference is dropped, so the views stop
        // pointing back at the activity.
        backLayoutView.setOnClickListener(null);
        backLayoutView = null;
        rightBtnView.setOnClickListener(null);
        rightBtnView = null;

        this.target = null;
    }
}

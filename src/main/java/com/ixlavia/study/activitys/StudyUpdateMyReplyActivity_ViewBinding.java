package com.ixlavia.study.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavia.study.StudyResources;

/**
 * Binds the edit form's views and sends back and submit clicks to the activity's onClick.
 */
public class StudyUpdateMyReplyActivity_ViewBinding<T extends StudyUpdateMyReplyActivity> implements Unbinder {
    protected T target;

    private View backLayoutView;
    private View rightBtnView;

    public StudyUpdateMyReplyActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredView throws if the id is missing. The quoted text names the field and the
        // handler in that error.
        View backView = Utils.findRequiredView(source, StudyResources.ViewIds.back_layout, "field 'backLayout' and method 'onClick'");
        target.backLayout = Utils.castView(backView, StudyResources.ViewIds.back_layout, "field 'backLayout'", LinearLayout.class);
        backLayoutView = backView;
        backLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, StudyResources.ViewIds.title, "field 'title'", TextView.class);
        View rightView = Utils.findRequiredView(source, StudyResources.ViewIds.rightBtn, "field 'rightBtn' and method 'onClick'");
        target.rightBtn = Utils.castView(rightView, StudyResources.ViewIds.rightBtn, "field 'rightBtn'", Button.class);
        rightBtnView = rightView;
        // Debounced so that a repeat tap on submit before the listener re-enables itself is
        // dropped rather than sending a second update.
        rightBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The two text fields get no listener. onClick reads them only when the submit button is
        // pressed.
        target.replyTitle = Utils.findRequiredViewAsType(source, StudyResources.ViewIds.replyTitle, "field 'replyTitle'", EditText.class);
        target.replyContent = Utils.findRequiredViewAsType(source, StudyResources.ViewIds.replyContent, "field 'replyContent'", EditText.class);
    }
}

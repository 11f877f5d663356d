package com.ixlavia.study.fragment.exam;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavia.androidbase.widget.IconTextView;
import com.ixlavia.study.StudyResources;

/**
 * Binds the fragment's views from source. Every id must exist in the layout, or construction
 * throws with the quoted field name in the message.
 */
public class StudyExamFileFragment_ViewBinding<T extends StudyExamFileFragment> implements Unbinder {
    protected T target;
    private View previousBtnView;
    private View nextBtnView;
    private View rlFileView;

    public StudyExamFileFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.type = Utils.findRequiredViewAsType(source, StudyResources.ViewIds.type, "field 'type'", TextView.class);
        target.topicContent = Utils.findRequiredViewAsType(source, StudyResources.ViewIds.topicContent, "field 'topicContent'", TextView.class);
        target.leftIcon = Utils.findRequiredViewAsType(source, StudyResources.ViewIds.leftIcon, "field 'leftIcon'", IconTextView.class);
        target.rightIcon = Utils.findRequiredViewAsType(source, StudyResources.ViewIds.rightIcon, "field 'rightIcon'", IconTextView.class);
        // previousBtn, nextBtn and rlFile all route to the one target.onClick, so that method has
        // to tell them apart by the view's id.
        View previousBtnView = Utils.findRequiredView(source, StudyResources.ViewIds.previousBtn, "field 'previousBtn' and method 'onClick'");
        target.previousBtn = Utils.castView(previousBtnView, StudyResources.ViewIds.previousBtn, "field 'previousBtn'", Button.class);
        this.previousBtnView = previousBtnView;
        // Debounced listener: a second tap that arrives before the first click has been handled is
        // dropped, so onClick runs once.
        previousBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View nextBtnView = Utils.findRequiredView(source, StudyResources.ViewIds.nextBtn, "field 'nextBtn' and method 'onClick'");
        target.nextBtn = Utils.castView(nextBtnView, StudyResources.ViewIds.nextBtn, "field 'nextBtn'", Button.class);
        this.nextBtnView = nextBtnView;
        nextBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View rlFileView = Utils.findRequiredView(source, StudyResources.ViewIds.rl_file, "field 'rlFile' and method 'onClick'");
        // castView throws if the view under rl_file is not a RelativeLayout.
        target.rlFile = Utils.castView(rlFileView, StudyResources.ViewIds.rl_file, "field 'rlFile'", RelativeLayout.class);
        this.rlFileView = rlFileView;
        rlFileView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.file = Utils.findRequiredViewAsType(source, StudyResources.ViewIds.file, "field 'file'", TextView.class);
    }
}

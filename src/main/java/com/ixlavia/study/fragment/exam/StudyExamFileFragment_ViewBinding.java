/*
 * Binds a StudyExamFileFragment's view fields to views looked up by id under a given root, and
 * sends clicks on the previous button, next button and file row to the fragment's single onClick.
 * The constructor fails on any id that is missing or has the wrong type. It keeps the three
 * clickable views in its own fields so that unbind can remove their listeners later. unbind clears
 * the fragment's fields, the listeners and the target, so it works once and throws on a second
 * call.
 */
package com.ixlavia.study.fragment.exam;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavia.androidbase.widget.IconTextView;
import com.ixlavia.study.R;

public class StudyExamFileFragment_ViewBinding<T extends StudyExamFileFragment> implements Unbinder {
    protected T target;
    /**
     * Raw views are kept only for unbind; the fragment gets the same views cast to Button or
     * RelativeLayout.
     */
    private View previousBtnView;
    private View nextBtnView;
    private View rlFileView;

    public StudyExamFileFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
        target.topicContent = Utils.findRequiredViewAsType(source, R.id.topicContent, "field 'topicContent'", TextView.class);
        target.leftIcon = Utils.findRequiredViewAsType(source, R.id.leftIcon, "field 'leftIcon'", IconTextView.class);
        target.rightIcon = Utils.findRequiredViewAsType(source, R.id.rightIcon, "field 'rightIcon'", IconTextView.class);
        View previousBtnView = Utils.findRequiredView(source, R.id.previousBtn, "field 'previousBtn' and method 'onClick'");
        target.previousBtn = Utils.castView(previousBtnView, R.id.previousBtn, "field 'previousBtn'", Button.class);
        this.previousBtnView = previousBtnView;
        // The debouncing listener drops a click that arrives before an earlier one has been
        // released on the main thread, so a double tap reaches onClick once.
        previousBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View nextBtnView = Utils.findRequiredView(source, R.id.nextBtn, "field 'nextBtn' and method 'onClick'");
        target.nextBtn = Utils.castView(nextBtnView, R.id.nextBtn, "field 'nextBtn'", Button.class);
        this.nextBtnView = nextBtnView;
        nextBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The rl_file layout is itself the click target; the file TextView bound below gets no
        // listener.
        View rlFileView = Utils.findRequiredView(source, R.id.rl_file, "field 'rlFile' and method 'onClick'");
        target.rlFile = Utils.castView(rlFileView, R.id.rl_file, "field 'rlFile'", RelativeLayout.class);
        this.rlFileView = rlFileView;
        rlFileView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.file = Utils.findRequiredViewAsType(source, R.id.file, "field 'file'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.type = null;
        target.topicContent = null;
        target.leftIcon = null;
        target.rightIcon = null;
        target.previousBtn = null;
        target.nextBtn = null;
        target.rlFile = null;
        target.file = null;

        previousBtnView.setOnClickListener(null);
        previousBtnView = null;
        nextBtnView.setOnClickListener(null);
        nextBtnView = null;
        rlFileView.setOnClickListener(null);
        rlFileView = null;

        // Clearing target last is what makes a repeated unbind hit the guard above.
        this.target = null;
    }
}

/*
 * Binds StudyExamFillFragment's view fields to views looked up by id under a root view, and fails
 * on a view that is missing or has the wrong type. Clicks on the sureAns, previousBtn and nextBtn
 * buttons go to the fragment's one onClick, which tells them apart by id. Those three views are
 * also kept here so that unbind can detach their listeners. unbind nulls the fragment's fields,
 * the listeners and the target, so a second call throws.
 */
package com.ixlavia.study.fragment.exam;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavia.study.R;

public class StudyExamFillFragment_ViewBinding<T extends StudyExamFillFragment> implements Unbinder {
    protected T target;
    /**
     * Raw clickable views, held only so that unbind can clear their listeners.
     */
    private View sureAnsView;
    private View previousBtnView;
    private View nextBtnView;

    public StudyExamFillFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.questionType = Utils.findRequiredViewAsType(source, R.id.questionType, "field 'questionType'", TextView.class);
        // The question WebView gets no listener here; its input comes through the fragment's
        // script bridge.
        target.questionContent = Utils.findRequiredViewAsType(source, R.id.questionContent, "field 'questionContent'", WebView.class);
        target.questionEdit = Utils.findRequiredViewAsType(source, R.id.questionEdit, "field 'questionEdit'", EditText.class);
        View sureAnsView = Utils.findRequiredView(source, R.id.sureAns, "field 'sureAns' and method 'onClick'");
        target.sureAns = Utils.castView(sureAnsView, R.id.sureAns, "field 'sureAns'", Button.class);
        this.sureAnsView = sureAnsView;
        // Debouncing drops a click that lands before the previous one has been released on the
        // main thread, so a double tap on sureAns stores the answer once.
        sureAnsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.inputLayout = Utils.findRequiredViewAsType(source, R.id.inputLayout, "field 'inputLayout'", LinearLayout.class);
        View previousBtnView = Utils.findRequiredView(source, R.id.previousBtn, "field 'previousBtn' and method 'onClick'");
        target.previousBtn = Utils.castView(previousBtnView, R.id.previousBtn, "field 'previousBtn'", Button.class);
        this.previousBtnView = previousBtnView;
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
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is null only after unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.questionType = null;
        target.questionContent = null;
        target.questionEdit = null;
        target.sureAns = null;
        target.inputLayout = null;
        target.previousBtn = null;
        target.nextBtn = null;

        sureAnsView.setOnClickListener(null);
        sureAnsView = null;
        previousBtnView.setOnClickListener(null);
        previousBtnView = null;
        nextBtnView.setOnClickListener(null);
        nextBtnView = null;

        // Nulling target last arms the guard above for any repeated call.
        this.target = null;
    }
}

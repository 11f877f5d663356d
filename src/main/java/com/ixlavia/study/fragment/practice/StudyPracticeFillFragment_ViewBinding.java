package com.ixlavia.study.fragment.practice;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavia.study.StudyResources;

/**
 * Binds the fragment's views and sends clicks from both buttons to the single onClick, which tells
 * them apart by view id.
 */
public class StudyPracticeFillFragment_ViewBinding<T extends StudyPracticeFillFragment> implements Unbinder {

    protected T target;

    private View checkBtnView;
    private View sureAnsView;

    public StudyPracticeFillFragment_ViewBinding(final T target, View source) {
        this.target = target;
        target.questionType = Utils.a(source, StudyResources.ViewIds.questionType, "field 'questionType'", TextView.class);
        target.questionContent = Utils.a(source, StudyResources.ViewIds.questionContent, "field 'questionContent'", WebView.class);
        target.questionEdit = Utils.a(source, StudyResources.ViewIds.questionEdit, "field 'questionEdit'", EditText.class);
        checkBtnView = Utils.a(source, StudyResources.ViewIds.checkBtn, "field 'checkBtn' and method 'onClick'");
        target.checkBtn = Utils.b(checkBtnView, StudyResources.ViewIds.checkBtn, "field 'checkBtn'", Button.class);
        // The debouncing listener ignores clicks that arrive before its posted re-enable runs.
        // This keeps a double tap on the check button from checking and then jumping straight to
        // the next question.
        checkBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View doClick) {
                target.onClick(doClick);
            }
        });
        sureAnsView = Utils.a(source, StudyResources.ViewIds.sureAns, "field 'sureAns' and method 'onClick'");
        target.sureAns = Utils.b(sureAnsView, StudyResources.ViewIds.sureAns, "field 'sureAns'", Button.class);
        sureAnsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View doClick) {
                target.onClick(doClick);
            }
        });
        target.inputLayout = Utils.a(source, StudyResources.ViewIds.inputLayout, "field 'inputLayout'", LinearLayout.class);
    }

}

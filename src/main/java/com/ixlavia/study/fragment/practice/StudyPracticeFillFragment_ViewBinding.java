/*
 * ButterKnife binder for the fill-in-the-blank fragment. The constructor finds the six views by id
 * and assigns them to the fragment's fields. It also routes clicks on checkBtn and sureAns to the
 * fragment's onClick, and unbind reverses all of this.
 */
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

import com.ixlavia.study.R;

public class StudyPracticeFillFragment_ViewBinding<T extends StudyPracticeFillFragment> implements Unbinder {

    protected T target;

    /**
     * The two click views are kept so unbind can remove their listeners after the fragment's
     * fields are cleared.
     */
    private View checkBtnView;
    private View sureAnsView;

    public StudyPracticeFillFragment_ViewBinding(final T target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type, so a layout change fails here at bind time.
        target.questionType = Utils.findRequiredViewAsType(source, R.id.questionType, "field 'questionType'", TextView.class);
        target.questionContent = Utils.findRequiredViewAsType(source, R.id.questionContent, "field 'questionContent'", WebView.class);
        target.questionEdit = Utils.findRequiredViewAsType(source, R.id.questionEdit, "field 'questionEdit'", EditText.class);
        checkBtnView = Utils.findRequiredView(source, R.id.checkBtn, "field 'checkBtn' and method 'onClick'");
        target.checkBtn = Utils.castView(checkBtnView, R.id.checkBtn, "field 'checkBtn'", Button.class);
        // The debouncing listener ignores a repeat click that arrives before the previous one has
        // been handled, so a quick double tap on checkBtn does not grade and then move on in one
        // go.
        checkBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View doClick) {
                target.onClick(doClick);
            }
        });
        sureAnsView = Utils.findRequiredView(source, R.id.sureAns, "field 'sureAns' and method 'onClick'");
        target.sureAns = Utils.castView(sureAnsView, R.id.sureAns, "field 'sureAns'", Button.class);
        sureAnsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View doClick) {
                target.onClick(doClick);
            }
        });
        target.inputLayout = Utils.findRequiredViewAsType(source, R.id.inputLayout, "field 'inputLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Each binder can be unbound only once; a second call throws because target is already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.questionType = null;
        target.questionContent = null;
        target.questionEdit = null;
        target.checkBtn = null;
        target.sureAns = null;
        target.inputLayout = null;

        checkBtnView.setOnClickListener(null);
        checkBtnView = null;
        sureAnsView.setOnClickListener(null);
        sureAnsView = null;

        this.target = null;
    }

}

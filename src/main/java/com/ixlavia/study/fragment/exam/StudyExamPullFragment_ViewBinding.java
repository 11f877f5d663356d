/*
 * Connects the bound fields and the click handler of StudyExamPullFragment to views in its layout.
 * The constructor looks each view up by id and casts it, failing at bind time if the layout lacks
 * one, and routes both buttons to target.onClick. unbind clears the fields and listeners, and a
 * second unbind throws IllegalStateException.
 */
package com.ixlavia.study.fragment.exam;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavia.study.R;

public class StudyExamPullFragment_ViewBinding<T extends StudyExamPullFragment> implements Unbinder {

    protected T target;

    /**
     * Kept so that unbind can remove the click listeners.
     */
    private View previousBtnView;
    private View nextBtnView;

    public StudyExamPullFragment_ViewBinding(final T target, View view) {

        this.target = target;

        target.questionType = Utils.findRequiredViewAsType(view, R.id.questionType, "field 'questionType'", TextView.class);
        target.questionContent = Utils.findRequiredViewAsType(view, R.id.questionContent, "field 'questionContent'", WebView.class);
        target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);

        View view1 = Utils.findRequiredView(view, R.id.previousBtn, "field 'previousBtn' and method 'onClick'");
        target.previousBtn = Utils.castView(view1, R.id.previousBtn, "field 'previousBtn'", Button.class);
        previousBtnView = view1;
        // DebouncingOnClickListener drops a click that arrives right after another one was
        // handled, so a quick double tap grades and posts only once.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });


        View view2 = Utils.findRequiredView(view, R.id.nextBtn, "field 'nextBtn' and method 'onClick'");
        target.nextBtn = Utils.castView(view2, R.id.nextBtn, "field 'nextBtn'", Button.class);
        nextBtnView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

    }

    @Override
    public void unbind() {

        // Reads target into a local and throws if it is already null, so bindings are cleared
        // exactly once.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.questionType = null;
        target.questionContent = null;
        target.recyclerView = null;
        target.previousBtn = null;
        target.nextBtn = null;

        // Listeners are removed through the kept views, since the target's button fields were
        // nulled just above.
        previousBtnView.setOnClickListener(null);
        previousBtnView = null;
        nextBtnView.setOnClickListener(null);
        nextBtnView = null;

        this.target = null;
    }
}

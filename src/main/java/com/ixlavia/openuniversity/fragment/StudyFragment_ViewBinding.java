package com.ixlavia.openuniversity.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavia.androidbase.widget.CustomViewPager;
import com.ixlavia.openuniversity.R;

/**
 * Binds the tab labels and pager to the fragment's fields, and sends clicks on the two tabs and
 * the question button to target.onClick.
 */
public class StudyFragment_ViewBinding<T extends StudyFragment> implements Unbinder {
    protected T target;

    private View viewCourseStudy;
    private View viewTotalGrade;
    private View viewQuestion;

    public StudyFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method in the error raised when the view is
        // missing from the layout.
        view = Utils.findRequiredView(source, R.id.txt_course_study, "field 'mTxtCourseStudy' and method 'onClick'");

        target.mTxtCourseStudy = Utils.castView(view, R.id.txt_course_study, "field 'mTxtCourseStudy'", TextView.class);
        viewCourseStudy = view;
        // The debouncing listener drops rapid repeated clicks, so one tap switches the tab once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_total_grade, "field 'mTxtTotalGrade' and method 'onClick'");

        target.mTxtTotalGrade = Utils.castView(view, R.id.txt_total_grade, "field 'mTxtTotalGrade'", TextView.class);
        viewTotalGrade = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // The pager is bound as a field only and gets no click handler.
        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", CustomViewPager.class);

        // The question button gets a click handler only and is not stored on the target.
        view = Utils.findRequiredView(source, R.id.question, "method 'onClick'");
        viewQuestion = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTxtCourseStudy = null;
        target.mTxtTotalGrade = null;
        target.mViewpager = null;

        viewCourseStudy.setOnClickListener(null);
        viewCourseStudy = null;
        viewTotalGrade.setOnClickListener(null);
        viewTotalGrade = null;
        viewQuestion.setOnClickListener(null);
        viewQuestion = null;

        this.target = null;
    }
}

/*
 * Binds OpenCourseFragment's two text views and view pager from the inflated layout. Clicks on
 * both text views go to the fragment's onClick through ButterKnife's debouncing listener. unbind
 * nulls the three fields, removes both listeners and clears the target, so calling it twice
 * throws.
 */
package com.ixlavia.openuniversity.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavia.androidbase.widget.CustomViewPager;
import com.ixlavia.openuniversity.R;

public class OpenCourseFragment_ViewBinding<T extends OpenCourseFragment> implements Unbinder {
  protected T target;

  private View txtCourseStudyView;

  private View txtTotalGradeView;

  public OpenCourseFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The view is kept untyped as well as cast, so unbind can remove its listener. A missing id or
    // a view that is not a TextView throws IllegalStateException.
    view = Utils.findRequiredView(source, R.id.txt_course_study, "field 'mTxtCourseStudy' and method 'onClick'");
    target.mTxtCourseStudy = Utils.castView(view, R.id.txt_course_study, "field 'mTxtCourseStudy'", TextView.class);
    txtCourseStudyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_total_grade, "field 'mTxtTotalGrade' and method 'onClick'");
    target.mTxtTotalGrade = Utils.castView(view, R.id.txt_total_grade, "field 'mTxtTotalGrade'", TextView.class);
    txtTotalGradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", CustomViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTxtCourseStudy = null;
    target.mTxtTotalGrade = null;
    target.mViewpager = null;

    // The listeners capture target, so they are removed to keep the fragment from staying
    // reachable through these views.
    txtCourseStudyView.setOnClickListener(null);
    txtCourseStudyView = null;
    txtTotalGradeView.setOnClickListener(null);
    txtTotalGradeView = null;

    this.target = null;
  }
}

/*
 * Connects StudyCourseDataActivity's annotated view fields and its back-button handler to the
 * views inside the given source view, and undoes that in unbind. The constructor looks up each id
 * and fails if a view is missing or has the wrong type. unbind clears every field and the click
 * listener, and it may be called only once.
 */
package com.ixlavia.study.activitys;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavia.androidbase.widget.TabPageIndicator;
import com.ixlavia.study.R;

public class StudyCourseDataActivity_ViewBinding<T extends StudyCourseDataActivity> implements Unbinder {
  protected T target;

  /**
   * Kept separately from the cast field so that unbind can remove the click listener from it.
   */
  private View backLayoutView;

  public StudyCourseDataActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", TabPageIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    backLayoutView = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onClick'");
    target.backLayout = Utils.castView(backLayoutView, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    ((View) backLayoutView).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first call sets target to null.
    if(target == null) throw new IllegalStateException("Bindings already cleared.");

    target.indicator = null;
    target.mViewPager = null;
    target.backLayout = null;
    target.title = null;

    // The listener is removed so the view no longer holds a reference back to the activity.
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;

    this.target = null;
  }
}

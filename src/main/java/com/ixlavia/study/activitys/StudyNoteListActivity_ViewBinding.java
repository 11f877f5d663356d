/*
 * Binds StudyNoteListActivity's five annotated fields to views found under the given source view.
 * Clicks on the back layout and on the right icon both go to target.onClick(View), which branches
 * on the view id. unbind reverses this: it nulls the fields, detaches both listeners and drops the
 * target, so a second unbind throws IllegalStateException.
 */
package com.ixlavia.study.activitys;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavia.androidbase.widget.IconTextView;
import com.ixlavia.androidbase.widget.TabPageIndicator;
import com.ixlavia.androidbase.widget.autofittext.AutofitTextView;
import com.ixlavia.study.R;

public class StudyNoteListActivity_ViewBinding<T extends StudyNoteListActivity> implements Unbinder {
  protected T target;

  /**
   * These views are kept separately so unbind can still detach their listeners after it has nulled
   * the target's fields.
   */
  private View backLayoutView;
  private View rightIconView;

  public StudyNoteListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and castView throws if the
    // view has another type. The description string names the field in that error.
    view = Utils.findRequiredView(source, R.id.tabsCourseData, "field 'indicator'");
    target.indicator = Utils.castView(view, R.id.tabsCourseData, "field 'indicator'", TabPageIndicator.class);
    view = Utils.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = Utils.castView(view, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onClick'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    backLayoutView = view;
    // DebouncingOnClickListener ignores rapid repeated clicks, so a double tap calls onClick only
    // once.
    backLayoutView.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(
              View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.title, "field 'title'");
    target.title = Utils.castView(view, R.id.title, "field 'title'", AutofitTextView.class);
    view = Utils.findRequiredView(source, R.id.rightIcon, "field 'rightIcon' and method 'onClick'");
    target.rightIcon = Utils.castView(view, R.id.rightIcon, "field 'rightIcon'", IconTextView.class);
    rightIconView = view;
    rightIconView.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(
              View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    StudyNoteListActivity target = this.target;
    // The target doubles as the bound flag; it becomes null only at the end of a successful
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.indicator = null;
    target.viewpager = null;
    target.backLayout = null;
    target.title = null;
    target.rightIcon = null;

    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    rightIconView.setOnClickListener(null);
    rightIconView = null;

    this.target = null;
  }
}

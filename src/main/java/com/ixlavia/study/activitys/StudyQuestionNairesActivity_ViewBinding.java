/*
 * Binds StudyQuestionNairesActivity's pager, two buttons, back area and title to layout views by
 * id, and routes their clicks to the activity's two onClick overloads. Both buttons pass the
 * clicked view to onClick(View), which tells them apart by id, while the back area calls the
 * no-argument onClick. unbind clears the fields and listeners and throws if it is called twice.
 */
package com.ixlavia.study.activitys;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavia.androidbase.widget.CustomViewPager;
import com.ixlavia.study.R;

public class StudyQuestionNairesActivity_ViewBinding<T extends StudyQuestionNairesActivity> implements Unbinder {
  protected T target;

  private View lastBtnView;

  private View nextBtnView;

  private View backLayoutView;

  public StudyQuestionNairesActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", CustomViewPager.class);
    view = Utils.findRequiredView(source, R.id.lastBtn, "field 'lastBtn' and method 'onClick'");
    target.lastBtn = Utils.castView(view, R.id.lastBtn, "field 'lastBtn'", Button.class);
    lastBtnView = view;
    // Passes the clicked view through so the shared handler can check its id against lastBtn; the
    // debouncing base ignores further clicks until this one has been handled.
    lastBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nextBtn, "field 'nextBtn' and method 'onClick'");
    target.nextBtn = Utils.castView(view, R.id.nextBtn, "field 'nextBtn'", Button.class);
    nextBtnView = view;
    // Routes to the same onClick(View) as the previous button; the handler's id check, not a
    // separate method, decides whether this tap moves forward or submits.
    nextBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onClick'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    backLayoutView = view;
    // The back area uses the no-argument overload, which only finishes the activity.
    backLayoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target, so any repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewpager = null;
    target.lastBtn = null;
    target.nextBtn = null;
    target.backLayout = null;
    target.title = null;

    // Listeners are removed so the anonymous classes stop holding target once unbinding is done.
    lastBtnView.setOnClickListener(null);
    lastBtnView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;

    this.target = null;
  }
}

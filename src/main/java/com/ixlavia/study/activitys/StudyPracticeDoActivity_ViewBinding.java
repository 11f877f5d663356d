/*
 * Copies the views of a StudyPracticeDoActivity into its fields and sends clicks on the back
 * layout and the answer-card layout to the activity's onClick(View). unbind() clears the fields
 * and both listeners, and throws if it is called a second time.
 */
package com.ixlavia.study.activitys;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavia.androidbase.widget.CustomViewPager;
import com.ixlavia.study.R;

public class StudyPracticeDoActivity_ViewBinding<T extends StudyPracticeDoActivity> implements Unbinder {
  protected T target;

  private View backLayoutView;

  private View ansCardLayoutView;

  public StudyPracticeDoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The view is kept in a field as well as in the target, so unbind() can detach the listener
    // after the target's fields are nulled.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onClick'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    backLayoutView = view;
    backLayoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Both layouts call the same onClick(View) with the clicked view, so that handler has to
        // tell them apart by the view it receives.
        target.onClick(clicked);
      }
    });
    target.topicNum = Utils.findRequiredViewAsType(source, R.id.topicNum, "field 'topicNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ansCardLayout, "field 'ansCardLayout' and method 'onClick'");
    target.ansCardLayout = Utils.castView(view, R.id.ansCardLayout, "field 'ansCardLayout'", LinearLayout.class);
    ansCardLayoutView = view;
    ansCardLayoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CustomViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared by an earlier unbind().
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backLayout = null;
    target.topicNum = null;
    target.ansCardLayout = null;
    target.viewPager = null;

      // Detaching both listeners stops the layouts from keeping the activity reachable through
      // their click handlers.
      backLayoutView.setOnClickListener(null);
    
      ansCardLayoutView.setOnClickListener(null);
    

    this.target = null;
  }
}

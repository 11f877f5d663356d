/*
 * Binds a StudyCaseAnalysisActivity's @BindView fields to views found under source, casting each
 * to the declared type. It routes debounced clicks on back_layout to the activity's no-argument
 * onClick. unbind nulls those fields, detaches the listener and clears target; calling it a second
 * time throws IllegalStateException.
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
import com.ixlavia.androidbase.widget.autofittext.AutofitTextView;
import com.ixlavia.study.R;

public class StudyCaseAnalysisActivity_ViewBinding<T extends StudyCaseAnalysisActivity> implements Unbinder {
  protected T target;

  /**
   * Held separately so unbind can remove the click listener after the activity's backLayout field
   * has been nulled.
   */
  private View backLayoutView;

  public StudyCaseAnalysisActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.caseTitle = Utils.findRequiredViewAsType(source, R.id.caseTitle, "field 'caseTitle'", TextView.class);
    target.caseContent = Utils.findRequiredViewAsType(source, R.id.caseContent, "field 'caseContent'", TextView.class);
    target.caseQuestionTitle = Utils.findRequiredViewAsType(source, R.id.caseQuestionTitle, "field 'caseQuestionTitle'", TextView.class);
    target.caseQuestionContent = Utils.findRequiredViewAsType(source, R.id.caseQuestionContent, "field 'caseQuestionContent'", TextView.class);
    target.commentReq = Utils.findRequiredViewAsType(source, R.id.commentReq, "field 'commentReq'", TextView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", TabPageIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // Looked up with findRequiredView rather than the typed variant, because the raw view is also
    // needed to attach the click listener.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onClick'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    backLayoutView = view;
    // The clicked view is not passed on, because the activity's onClick takes no arguments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // The layout's title view must be an AutofitTextView; a view of any other type makes the typed
    // lookup fail.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AutofitTextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, since the last step below clears it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.caseTitle = null;
    target.caseContent = null;
    target.caseQuestionTitle = null;
    target.caseQuestionContent = null;
    target.commentReq = null;
    target.indicator = null;
    target.viewpager = null;
    target.backLayout = null;
    target.title = null;

    backLayoutView.setOnClickListener(null);
    backLayoutView = null;

    this.target = null;
  }
}

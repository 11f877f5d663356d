/*
 * Connects StudyDiscussionActivity's eight annotated view fields and its back-button handler to
 * the views found by id in the source view. The title is looked up as an AutofitTextView to match
 * the field type, and each lookup fails if the id is missing or the view has a different type.
 * unbind reverses all of this: it nulls every field, removes the back listener, and clears target
 * so that a second call throws. Nothing else can happen after unbind, because the instance holds
 * no more references.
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

public class StudyDiscussionActivity_ViewBinding<T extends StudyDiscussionActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can clear the listener it attaches.
   */
  private View backLayoutView;

  public StudyDiscussionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.discussionTitle = Utils.findRequiredViewAsType(source, R.id.discussionTitle, "field 'discussionTitle'", TextView.class);
    target.discussionContent = Utils.findRequiredViewAsType(source, R.id.discussionContent, "field 'discussionContent'", TextView.class);
    target.commentNum = Utils.findRequiredViewAsType(source, R.id.commentNum, "field 'commentNum'", TextView.class);
    target.commentReq = Utils.findRequiredViewAsType(source, R.id.commentReq, "field 'commentReq'", TextView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", TabPageIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    backLayoutView = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onClick'");
    target.backLayout = Utils.castView(backLayoutView, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    ((View) backLayoutView).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AutofitTextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind after target has already been cleared.
    if(target == null) throw new IllegalStateException("Bindings already cleared.");

    target.discussionTitle = null;
    target.discussionContent = null;
    target.commentNum = null;
    target.commentReq = null;
    target.indicator = null;
    target.viewpager = null;
    target.backLayout = null;
    target.title = null;

    // Removes the listener before dropping the view, so the view no longer references the
    // activity.
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;

    this.target = null;
  }
}

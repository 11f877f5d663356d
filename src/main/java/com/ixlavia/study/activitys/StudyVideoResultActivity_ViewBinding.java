/*
 * Connects StudyVideoResultActivity's annotated fields and click handler to the views under a
 * given root. The constructor looks up each id, stores the view in the matching field of the
 * target, and registers click listeners on back_layout, doaginBtn and continueBtn, all forwarding
 * to the target's single onClick. unbind reverses this by nulling the target's fields, detaching
 * the three listeners and dropping the target, and can succeed only once.
 */
package com.ixlavia.study.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavia.androidbase.widget.IconTextView;
import com.ixlavia.study.R;

public class StudyVideoResultActivity_ViewBinding<T extends StudyVideoResultActivity> implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields; set to null at the end of unbind, which marks
   * the binding as used up.
   */
  protected T target;

  /**
   * The three clickable views are kept here so unbind can still detach their listeners after the
   * target's fields are nulled.
   */
  private View viewBackLayout;

  private View viewDoaginBtn;

  private View viewContinueBtn;

  public StudyVideoResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is absent from the layout; the text
    // names both the field and the method that depend on the view.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onClick'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    viewBackLayout = view;
    // The debouncing listener ignores a second tap in quick succession, so doaginBtn cannot start
    // the video screen twice from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handlers are only looked up and cast, so nothing about them needs to be
    // kept for unbind.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.doneIcon = Utils.findRequiredViewAsType(source, R.id.doneIcon, "field 'doneIcon'", IconTextView.class);
    target.doneText = Utils.findRequiredViewAsType(source, R.id.doneText, "field 'doneText'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.doaginBtn, "field 'doaginBtn' and method 'onClick'");
    target.doaginBtn = Utils.castView(view, R.id.doaginBtn, "field 'doaginBtn'", Button.class);
    viewDoaginBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.continueBtn, "field 'continueBtn' and method 'onClick'");
    target.continueBtn = Utils.castView(view, R.id.continueBtn, "field 'continueBtn'", Button.class);
    viewContinueBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.courseName = Utils.findRequiredViewAsType(source, R.id.courseName, "field 'courseName'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws because the first call nulled target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backLayout = null;
    target.title = null;
    target.doneIcon = null;
    target.doneText = null;
    target.recyclerView = null;
    target.doaginBtn = null;
    target.continueBtn = null;
    target.courseName = null;

    // Listeners are removed so the views no longer call back into an activity that has been
    // unbound.
    viewBackLayout.setOnClickListener(null);
    viewBackLayout = null;
    viewDoaginBtn.setOnClickListener(null);
    viewDoaginBtn = null;
    viewContinueBtn.setOnClickListener(null);
    viewContinueBtn = null;

    this.target = null;
  }
}

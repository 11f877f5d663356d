/*
 * Wires a StudyExamResultActivity's view fields to the views in its layout and routes clicks on
 * three of them to the activity's single onClick(View) handler. The constructor looks up every
 * view under the given source view, keeps the three clickable views in private fields and attaches
 * debounced listeners to them. unbind reverses this: it nulls the activity's fields, detaches
 * those listeners and drops the target, so it can run only once per binding.
 */
package com.ixlavia.study.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavia.androidbase.widget.CustomGridView;
import com.ixlavia.androidbase.widget.IconTextView;
import com.ixlavia.study.R;

public class StudyExamResultActivity_ViewBinding<T extends StudyExamResultActivity> implements Unbinder {
  protected T target;

  /**
   * These three view fields hold the clickable views, so unbind can detach their listeners after
   * the activity's own fields have been nulled.
   */
  private View backLayoutView;

  private View seeanlsBtnView;

  private View doaginBtnView;

  public StudyExamResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // A view that also has a click handler is found once as a plain View and then cast for the
    // field, so the same instance gets the listener. A missing view fails here with a message
    // naming both the field and the method.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onClick'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    backLayoutView = view;
    // Each of the three listeners passes the clicked view through, so onClick(View) has to tell
    // the views apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.doneIcon = Utils.findRequiredViewAsType(source, R.id.doneIcon, "field 'doneIcon'", IconTextView.class);
    target.doneStation = Utils.findRequiredViewAsType(source, R.id.doneStation, "field 'doneStation'", TextView.class);
    target.topicDoneStation = Utils.findRequiredViewAsType(source, R.id.topicDoneStation, "field 'topicDoneStation'", TextView.class);
    target.ansStation = Utils.findRequiredViewAsType(source, R.id.ansStation, "field 'ansStation'", TextView.class);
    target.ansGridView = Utils.findRequiredViewAsType(source, R.id.ansGridView, "field 'ansGridView'", CustomGridView.class);
    view = Utils.findRequiredView(source, R.id.seeanlsBtn, "field 'seeanlsBtn' and method 'onClick'");
    target.seeanlsBtn = Utils.castView(view, R.id.seeanlsBtn, "field 'seeanlsBtn'", Button.class);
    seeanlsBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.doaginBtn, "field 'doaginBtn' and method 'onClick'");
    target.doaginBtn = Utils.castView(view, R.id.doaginBtn, "field 'doaginBtn'", Button.class);
    doaginBtnView = view;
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
    // The target is nulled at the end of this method, so any later call fails this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.backLayout = null;
    target.title = null;
    target.doneIcon = null;
    target.doneStation = null;
    target.topicDoneStation = null;
    target.ansStation = null;
    target.ansGridView = null;
    target.seeanlsBtn = null;
    target.doaginBtn = null;

    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    seeanlsBtnView.setOnClickListener(null);
    seeanlsBtnView = null;
    doaginBtnView.setOnClickListener(null);
    doaginBtnView = null;

    this.target = null;
  }
}

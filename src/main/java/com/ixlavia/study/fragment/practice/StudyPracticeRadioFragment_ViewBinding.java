/*
 * ButterKnife binder that fills the fragment's four view fields from the inflated layout and
 * routes clicks on the check button to the fragment's onClick; unbind undoes both.
 */
package com.ixlavia.study.fragment.practice;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavia.study.R;

public class StudyPracticeRadioFragment_ViewBinding<T extends StudyPracticeRadioFragment> implements Unbinder {
  protected T target;

  private View checkBtnView;

  /**
   * Each lookup throws if the id is missing from source or the view has the wrong type, and the
   * message names the field.
   */
  public StudyPracticeRadioFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.questionType = Utils.findRequiredViewAsType(source, R.id.questionType, "field 'questionType'", TextView.class);
    target.questionContent = Utils.findRequiredViewAsType(source, R.id.questionContent, "field 'questionContent'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.checkBtn, "field 'checkBtn' and method 'onClick'");
    target.checkBtn = Utils.castView(view, R.id.checkBtn, "field 'checkBtn'", Button.class);
    checkBtnView = view;
    // The debouncing listener drops a click that arrives before the reset posted by the previous
    // click has run, so a quick double tap calls onClick only once.
    checkBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.questionType = null;
    target.questionContent = null;
    target.recyclerView = null;
    target.checkBtn = null;

    // Removing the listener drops the anonymous class that holds a reference to target.
    checkBtnView.setOnClickListener(null);
    checkBtnView = null;

    this.target = null;
  }
}

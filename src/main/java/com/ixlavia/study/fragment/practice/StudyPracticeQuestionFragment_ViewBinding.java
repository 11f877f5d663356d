/*
 * Connects StudyPracticeQuestionFragment's bound fields, including the edit box, to the views with
 * matching ids. It forwards check-button taps to onClick through a debouncing listener. unbind
 * nulls the fields, removes the listener and clears the target, so calling it a second time throws
 * IllegalStateException.
 */
package com.ixlavia.study.fragment.practice;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavia.study.R;

public class StudyPracticeQuestionFragment_ViewBinding<T extends StudyPracticeQuestionFragment> implements Unbinder {
  protected T target;

  private View checkBtnView;

  public StudyPracticeQuestionFragment_ViewBinding(final T target, View view) {
    this.target = target;

    target.questionType = Utils.findRequiredViewAsType(view, R.id.questionType, "field 'questionType'", TextView.class);
    target.questionContent = Utils.findRequiredViewAsType(view, R.id.questionContent, "field 'questionContent'", TextView.class);
    target.questionEdit = Utils.findRequiredViewAsType(view, R.id.questionEdit, "field 'questionEdit'", EditText.class);
    // The view is kept in checkBtnView so that unbind can detach its click listener later.
    view = Utils.findRequiredView(view, R.id.checkBtn, "field 'checkBtn' and method 'onClick'");
    target.checkBtn = Utils.castView(view, R.id.checkBtn, "field 'checkBtn'", Button.class);
    checkBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    StudyPracticeQuestionFragment target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.questionType = null;
    target.questionContent = null;
    target.questionEdit = null;
     {
         target.checkBtn = null;
    }
    checkBtnView.setOnClickListener(null);
    checkBtnView = null;
    this.target = null;
  }
}

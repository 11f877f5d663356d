/*
 * Connects StudyPracticePullFragment's four bound fields to the views with matching ids in the
 * root. It also routes taps on the check button to the fragment's onClick through a debouncing
 * listener. unbind reverses the wiring: it nulls every field, detaches the click listener and
 * forgets the target. Because the target is cleared, a second unbind throws IllegalStateException.
 */
package com.ixlavia.study.fragment.practice;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavia.study.R;

public class StudyPracticePullFragment_ViewBinding<T extends StudyPracticePullFragment> implements Unbinder {
  protected T target;

  private View checkBtnView;

  public StudyPracticePullFragment_ViewBinding(final T target, View view) {
    this.target = target;

    target.questionType = Utils.findRequiredViewAsType(view, R.id.questionType, "field 'questionType'", TextView.class);
    target.questionContent = Utils.findRequiredViewAsType(view, R.id.questionContent, "field 'questionContent'", WebView.class);
    target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The same view is cast to a Button for the field and also kept in checkBtnView, so that
    // unbind can remove its listener.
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
    StudyPracticePullFragment target = this.target;
    // A cleared target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.questionType = null;
    target.questionContent = null;
    target.recyclerView = null;
     {
         target.checkBtn = null;
    }
    checkBtnView.setOnClickListener(null);
    checkBtnView = null;
    this.target = null;
  }
}

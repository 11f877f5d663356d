/*
 * Binds the question label, the content text, the option list and the two navigation buttons of
 * StudyExamRadioFragment from its inflated layout, and sends clicks on either button to the
 * fragment's onClick. Each lookup throws through ButterKnife's Utils if the id is absent or has
 * another type, so binding needs a view whose layout has all five ids.
 */
package com.ixlavia.study.fragment.exam;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavia.study.R;

public class StudyExamRadioFragment_ViewBinding<T extends StudyExamRadioFragment> implements Unbinder {
  protected T target;

  private View viewPreviousBtn;

  private View viewNextBtn;

  /**
   * Runs through ButterKnife.bind in onCreateView, right after inflation and before setupViews
   * uses recyclerView.
   */
  public StudyExamRadioFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.questionType = Utils.findRequiredViewAsType(source, R.id.questionType, "field 'questionType'", TextView.class);
    target.questionContent = Utils.findRequiredViewAsType(source, R.id.questionContent, "field 'questionContent'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.previousBtn, "field 'previousBtn' and method 'onClick'");
    target.previousBtn = Utils.castView(view, R.id.previousBtn, "field 'previousBtn'", Button.class);
    viewPreviousBtn = view;
    // Both listeners forward to one onClick, where the view id decides whether a previous or a
    // next event is posted.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nextBtn, "field 'nextBtn' and method 'onClick'");
    target.nextBtn = Utils.castView(view, R.id.nextBtn, "field 'nextBtn'", Button.class);
    viewNextBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

    @Override
    public void unbind() {
    }
}

/*
 * Binds the views of a StudyExamQuestionFragment layout to the fragment's fields and sends clicks
 * on the previous button, the next button and the add-photo area to the fragment's single onClick
 * method. Each view is looked up by id in the given source view and cast to its field type.
 * ButterKnife's lookup throws if an id is missing or has another type, so the layout must contain
 * every id used here.
 */
package com.ixlavia.study.fragment.exam;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavia.study.R;
import com.ixlavia.study.widget.StudyGridImageView;

/**
 * T lets a subclass of the fragment be bound with the same code, and target is the fragment whose
 * fields get filled.
 */
public class StudyExamQuestionFragment_ViewBinding<T extends StudyExamQuestionFragment> implements Unbinder {
  protected T target;

  private View viewPreviousBtn;

  private View viewNextBtn;

  private View viewRlAddPhoto;

  public StudyExamQuestionFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.questionType = Utils.findRequiredViewAsType(source, R.id.questionType, "field 'questionType'", TextView.class);
    target.questionContent = Utils.findRequiredViewAsType(source, R.id.questionContent, "field 'questionContent'", TextView.class);
    target.questionEdit = Utils.findRequiredViewAsType(source, R.id.questionEdit, "field 'questionEdit'", EditText.class);
    // The view is fetched once and used both for the field cast and for the click listener, so the
    // description string names both uses for any lookup error.
    view = Utils.findRequiredView(source, R.id.previousBtn, "field 'previousBtn' and method 'onClick'");
    target.previousBtn = Utils.castView(view, R.id.previousBtn, "field 'previousBtn'", Button.class);
    viewPreviousBtn = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick runs, and all three
    // listeners call the same target.onClick, which must tell the sources apart by view id.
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
      // The photo grid and the add-photo area are required too, so a layout without them fails
      // here during binding rather than later.
      target.mMultiImagView = Utils.findRequiredViewAsType(source, R.id.multiImagView, "field 'mMultiImagView'", StudyGridImageView.class);
      view = Utils.findRequiredView(source, R.id.rl_add_photo, "field 'mRlAddPhoto' and method 'onClick'");
      target.mRlAddPhoto = Utils.castView(view, R.id.rl_add_photo, "field 'mRlAddPhoto'", RelativeLayout.class);
      viewRlAddPhoto = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
              target.onClick(v);
          }
      });
      target.mLayoutPhoto = Utils.findRequiredViewAsType(source, R.id.layout_photo, "field 'mLayoutPhoto'", LinearLayout.class);
  }

    @Override
    public void unbind() {
    }
}

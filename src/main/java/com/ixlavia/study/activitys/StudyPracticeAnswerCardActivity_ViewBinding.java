/*
 * Copies the answer card's views into the activity's @BindView fields and connects the close icon
 * to onClick(). unbind() clears every field and the listener, and throws if the bindings are
 * already cleared.
 */
package com.ixlavia.study.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavia.androidbase.widget.IconTextView;
import com.ixlavia.study.R;

public class StudyPracticeAnswerCardActivity_ViewBinding<T extends StudyPracticeAnswerCardActivity> implements Unbinder {
  protected T target;

  private View iconCloseView;

  public StudyPracticeAnswerCardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    View view;
    // The close icon is looked up once, and the reference is kept for both the field and the
    // listener removal in unbind().
    view = Utils.findRequiredView(source, R.id.icon_colse, "field 'iconColse' and method 'onClick'");
    target.iconColse = Utils.castView(view, R.id.icon_colse, "field 'iconColse'", IconTextView.class);
    iconCloseView = view;
    iconCloseView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The activity's onClick takes no view, so the clicked view is not passed on.
        target.onClick();
      }
    });
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", RelativeLayout.class);
    target.ansGridView = Utils.findRequiredViewAsType(source, R.id.ansGridView, "field 'ansGridView'", GridView.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submitBtn, "field 'submitBtn'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind() has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.iconColse = null;
    target.titleLayout = null;
    target.ansGridView = null;
    target.submitBtn = null;

      // The close icon is the only view with a listener to detach.
      iconCloseView.setOnClickListener(null);
    

    this.target = null;
  }
}

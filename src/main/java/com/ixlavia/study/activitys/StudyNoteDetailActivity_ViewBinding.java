/*
 * Binds StudyNoteDetailActivity's seven view fields from its layout and sends taps on the back
 * layout and the right button to the activity's onClick(View). Both clickable views are found as
 * plain views, cast for the fields and kept privately, so unbind can detach their listeners after
 * the fields are cleared. unbind nulls every field, removes both listeners and drops the target; a
 * second call throws IllegalStateException.
 */
package com.ixlavia.study.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavia.study.R;

public class StudyNoteDetailActivity_ViewBinding<T extends StudyNoteDetailActivity> implements Unbinder {
  protected T target;

  private View backLayoutView;

  private View rightBtnView;

  public StudyNoteDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If back_layout or rightBtn is missing from the layout, binding fails here with a message
    // naming both the field and the onClick method.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onClick'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    backLayoutView = view;
    // Both listeners pass the tapped view on, and onClick(View) tells back from edit by comparing
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rightBtn, "field 'rightBtn' and method 'onClick'");
    target.rightBtn = Utils.castView(view, R.id.rightBtn, "field 'rightBtn'", Button.class);
    rightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.noteTitle = Utils.findRequiredViewAsType(source, R.id.notetitle, "field 'noteTitle'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled last in this method, so this check rejects any repeat unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backLayout = null;
    target.title = null;
    target.rightBtn = null;
    target.noteTitle = null;
    target.content = null;
    target.name = null;
    target.date = null;

    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;

    this.target = null;
  }
}

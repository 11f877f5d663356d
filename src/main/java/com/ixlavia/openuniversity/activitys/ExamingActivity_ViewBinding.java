/*
 * Binds ExamingActivity's nav title and attaches one debouncing listener to each of btn_previous,
 * btn_next and btn_submit. Each listener forwards the clicked view to target.toNext so the
 * activity can branch on its id. The three button views are kept only in fields here so unbind()
 * can detach them. unbind() clears the title field, removes the three listeners, nulls target and
 * throws if called a second time.
 */
package com.ixlavia.openuniversity.activitys;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavia.openuniversity.R;

public class ExamingActivity_ViewBinding<T extends ExamingActivity> implements Unbinder {
  protected T target;

  private View viewPrevious;

  private View viewNext;

  private View viewSubmit;

  /**
   * target is never reassigned, so the anonymous listeners below may capture it even without the
   * final modifier.
   */
  public ExamingActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    target.tv_navTitle = Utils.findRequiredViewAsType(source, R.id.tv_usNavTitle, "field 'tv_navTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_previous, "method 'toNext'");
    viewPrevious = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passing v, the clicked view, rather than a fixed id is what lets one handler serve all
        // three buttons.
        target.toNext(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'toNext'");
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toNext(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'toNext'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toNext(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The title is the only field this class writes on the activity; the buttons exist only in the
    // fields below.
    target.tv_navTitle = null;

    viewPrevious.setOnClickListener(null);
    viewPrevious = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;

    // Set last, so a repeated unbind() stops at the guard instead of reaching the nulled views.
    this.target = null;
  }
}

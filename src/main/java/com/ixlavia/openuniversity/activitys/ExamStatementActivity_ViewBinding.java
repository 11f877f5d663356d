/*
 * Binds ExamStatementActivity's nav title, exam title and rules text, and routes btn_next clicks
 * to toNext through a debouncing listener. The button view lives only in this class so unbind()
 * can detach it; unbind() clears the three fields, removes the listener, nulls target and throws
 * on a second call.
 */
package com.ixlavia.openuniversity.activitys;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavia.openuniversity.R;

public class ExamStatementActivity_ViewBinding<T extends ExamStatementActivity> implements Unbinder {
  protected T target;

  private View viewNext;

  /**
   * target is final so the listener below can capture it and keep calling the same activity.
   */
  public ExamStatementActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_navTitle = Utils.findRequiredViewAsType(source, R.id.tv_usNavTitle, "field 'tv_navTitle'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    // No field on the activity holds this button; a missing btn_next makes construction throw.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'toNext'");
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toNext();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_navTitle = null;
    target.tv_title = null;
    target.tv_content = null;

    // The listener is detached before the reference is dropped, since nothing else here can reach
    // the button afterwards.
    viewNext.setOnClickListener(null);
    viewNext = null;

    this.target = null;
  }
}

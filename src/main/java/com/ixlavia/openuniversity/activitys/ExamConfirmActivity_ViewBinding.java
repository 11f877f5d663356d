/*
 * Binds ExamConfirmActivity's nav title, exam title and three input fields, and routes clicks on
 * btn_next to toNext through a debouncing listener, so rapid taps do not each start an exam
 * screen. The button is held only here, not on the activity, so that unbind() can detach its
 * listener. unbind() clears the five fields, removes that listener and nulls target, and throws if
 * called again.
 */
package com.ixlavia.openuniversity.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavia.openuniversity.R;

public class ExamConfirmActivity_ViewBinding<T extends ExamConfirmActivity> implements Unbinder {
  protected T target;

  private View viewNext;

  /**
   * target is final so the anonymous listener can capture it; the listener calls through this
   * parameter, not this.target, so it reaches the activity until the listener itself is removed.
   */
  public ExamConfirmActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_navTitle = Utils.findRequiredViewAsType(source, R.id.tv_usNavTitle, "field 'tv_navTitle'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.et_xm = Utils.findRequiredViewAsType(source, R.id.et_xm, "field 'et_xm'", EditText.class);
    target.et_xh = Utils.findRequiredViewAsType(source, R.id.et_xh, "field 'et_xh'", EditText.class);
    target.et_sfz = Utils.findRequiredViewAsType(source, R.id.et_sfz, "field 'et_sfz'", EditText.class);
    // The description names only the method because the activity has no field for the button; a
    // layout without btn_next makes construction throw.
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
    // Guards a repeated unbind(), which would otherwise reach the already-null viewNext.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_navTitle = null;
    target.tv_title = null;
    target.et_xm = null;
    target.et_xh = null;
    target.et_sfz = null;

    viewNext.setOnClickListener(null);
    viewNext = null;

    this.target = null;
  }
}

/*
 * Binds back_layout, title and checkBtn of StudyVideoTopicActivity to its fields and routes taps
 * on back_layout and checkBtn through debouncing listeners to the activity's onClick. unbind
 * clears those fields, removes both listeners and drops the target, throwing if called a second
 * time.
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

public class StudyVideoTopicActivity_ViewBinding<T extends StudyVideoTopicActivity> implements Unbinder {
  protected T target;

  private View viewBackLayout;

  /**
   * Only the two clickable views are kept, because unbind needs them to remove listeners; title
   * has no listener and is not stored.
   */
  private View viewCheckBtn;

  public StudyVideoTopicActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onClick'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    viewBackLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // Fails with a message naming checkBtn and onClick if the layout lacks this id, since both the
    // field and the click handler depend on it.
    view = Utils.findRequiredView(source, R.id.checkBtn, "field 'checkBtn' and method 'onClick'");
    target.checkBtn = Utils.castView(view, R.id.checkBtn, "field 'checkBtn'", Button.class);
    viewCheckBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of a successful unbind, so a repeat call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backLayout = null;
    target.title = null;
    target.checkBtn = null;

    viewBackLayout.setOnClickListener(null);
    viewBackLayout = null;
    viewCheckBtn.setOnClickListener(null);
    viewCheckBtn = null;

    this.target = null;
  }
}

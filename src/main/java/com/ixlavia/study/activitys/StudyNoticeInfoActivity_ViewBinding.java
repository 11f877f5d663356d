/*
 * Binds StudyNoticeInfoActivity's seven annotated fields, the five detail text views plus the back
 * layout and the title, to views under the given source view. Clicks on the back layout go to
 * target.onClick(). unbind nulls every field and detaches the listener, then drops the target, so
 * a second unbind throws IllegalStateException.
 */
package com.ixlavia.study.activitys;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavia.study.R;

public class StudyNoticeInfoActivity_ViewBinding<T extends StudyNoticeInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener after the target's backLayout field is nulled.
   */
  private View backLayoutView;

  public StudyNoticeInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout, and each cast throws on a different
    // view type; the quoted text names the field in that error.
    view = Utils.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = Utils.castView(view, R.id.txt_title, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_content, "field 'txtContent'");
    target.txtContent = Utils.castView(view, R.id.txt_content, "field 'txtContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_name, "field 'txtName'");
    target.txtName = Utils.castView(view, R.id.txt_name, "field 'txtName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_type, "field 'txtType'");
    target.txtType = Utils.castView(view, R.id.txt_type, "field 'txtType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_time, "field 'txtTime'");
    target.txtTime = Utils.castView(view, R.id.txt_time, "field 'txtTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onClick'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    backLayoutView = view;
    // DebouncingOnClickListener ignores rapid repeated clicks, so finish is not triggered twice by
    // a double tap.
    backLayoutView.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(
              View view) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.title, "field 'title'");
    target.title = Utils.castView(view, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    StudyNoticeInfoActivity target = this.target;
    // The target acts as the bound flag and is nulled last.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtTitle = null;
    target.txtContent = null;
    target.txtName = null;
    target.txtType = null;
    target.txtTime = null;
    target.backLayout = null;
    target.title = null;

    backLayoutView.setOnClickListener(null);
    backLayoutView = null;

    this.target = null;
  }
}

/*
 * Binds StudyNoticeIndexActivity's five annotated fields to views under the given source view and
 * sends back-layout clicks to target.onClick(). unbind nulls the fields, detaches the click
 * listener and drops the target, so a second unbind throws IllegalStateException.
 */
package com.ixlavia.study.activitys;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavia.study.R;

public class StudyNoticeIndexActivity_ViewBinding<T extends StudyNoticeIndexActivity> implements Unbinder {
  protected T target;

  /**
   * Only the back layout gets a listener, so only that view is kept for unbind to detach.
   */
  private View backLayoutView;

  public StudyNoticeIndexActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws, with the quoted field description in the error.
    view = Utils.findRequiredView(source, R.id.txt_seachStr, "field 'txtSearchStr'");
    target.txtSearchStr = Utils.castView(view, R.id.txt_seachStr, "field 'txtSearchStr'", EditText.class);
    view = Utils.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = Utils.castView(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = Utils.castView(view, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onClick'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    backLayoutView = view;
    // DebouncingOnClickListener drops rapid repeated taps, so a double tap finishes the activity
    // only once.
    backLayoutView.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(
              View view) {
        // The target's onClick takes no argument, so the clicked view is not passed on.
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.title, "field 'title'");
    target.title = Utils.castView(view, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    StudyNoticeIndexActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtSearchStr = null;
    target.recyclerView = null;
    target.refresh = null;
    target.backLayout = null;
    target.title = null;

    backLayoutView.setOnClickListener(null);
    backLayoutView = null;

    this.target = null;
  }
}

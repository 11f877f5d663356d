/*
 * Connects StudyCourseInfoActivity's WebView, back layout and title fields to views in the source
 * view, and wires the back layout's click to the activity's onClick. Each lookup fails if the id
 * is missing or the view has the wrong type. unbind nulls these fields, removes the listener, and
 * throws if called a second time.
 */
package com.ixlavia.study.activitys;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavia.study.R;

public class StudyCourseInfoActivity_ViewBinding<T extends StudyCourseInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can remove the click listener it set.
   */
  private View backLayoutView;

  public StudyCourseInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    backLayoutView = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onClick'");
    target.backLayout = Utils.castView(backLayoutView, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    ((View) backLayoutView).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if(target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;
    target.backLayout = null;
    target.title = null;

    // Dropping the listener releases its reference to the activity.
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;

    this.target = null;
  }
}

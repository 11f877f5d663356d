/*
 * Binds StudyMarkerActivity's five view fields from its layout and forwards taps on the back
 * layout to the activity's no-argument onClick. The search box, list, refresh layout and title are
 * only looked up and cast. The back layout is the one view that also gets a listener, and it is
 * kept in a private field so unbind can detach it. unbind nulls the fields, removes that listener
 * and clears the target, so calling it twice throws.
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

public class StudyMarkerActivity_ViewBinding<T extends StudyMarkerActivity> implements Unbinder {
  protected T target;

  private View backLayoutView;

  public StudyMarkerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.txtSearchStr = Utils.findRequiredViewAsType(source, R.id.txt_seachStr, "field 'txtSearchStr'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onClick'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    backLayoutView = view;
    // The debounced listener ignores the clicked view, because the activity's onClick takes no
    // argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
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

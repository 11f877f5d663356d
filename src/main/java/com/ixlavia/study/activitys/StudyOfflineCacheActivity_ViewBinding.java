/*
 * Copies the views of a StudyOfflineCacheActivity, found by id under a source view, into the
 * activity's fields, and sends clicks on the back layout and the right button to the activity's
 * onClick(View). The constructor does all the binding, and unbind() undoes it. unbind() works once
 * per binding; a second call throws.
 */
package com.ixlavia.study.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavia.study.R;

public class StudyOfflineCacheActivity_ViewBinding<T extends StudyOfflineCacheActivity> implements Unbinder {
  /**
   * Holds the bound activity from the constructor until unbind(), which sets it to null to mark
   * the bindings as cleared.
   */
  protected T target;

  private View backLayoutView;

  private View rightBtnView;

  public StudyOfflineCacheActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.loadHint = Utils.findRequiredViewAsType(source, R.id.loadHint, "field 'loadHint'", TextView.class);
    target.txtModule = Utils.findRequiredViewAsType(source, R.id.txt_module, "field 'txtModule'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    // One lookup serves both the field and the click listener, so the view is found once, then
    // cast and kept for unbind().
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onClick'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    backLayoutView = view;
    // The debouncing listener drops rapid repeat clicks. Both listeners pass the clicked view, so
    // the single onClick(View) has to tell the back layout from the right button.
    backLayoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rightBtn, "field 'rightBtn' and method 'onClick'");
    target.rightBtn = Utils.castView(view, R.id.rightBtn, "field 'rightBtn'", Button.class);
    rightBtnView = view;
    rightBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loadHint = null;
    target.txtModule = null;
    target.recyclerView = null;
    target.backLayout = null;
    target.rightBtn = null;

      // Removing the listeners stops the views from holding on to the activity once the fields are
      // cleared.
      backLayoutView.setOnClickListener(null);
    
      rightBtnView.setOnClickListener(null);
    

    this.target = null;
  }
}

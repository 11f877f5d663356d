/*
 * Copies the views of a StudyOfflineCacheManagerActivity into its @BindView fields and connects
 * the back layout to the activity's onClick(), which takes no arguments. unbind() clears every
 * field and the listener, and throws if it is called again after the bindings are cleared.
 */
package com.ixlavia.study.activitys;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavia.study.R;

public class StudyOfflineCacheManagerActivity_ViewBinding<T extends StudyOfflineCacheManagerActivity> implements Unbinder {
  protected T target;

  private View backLayoutView;

  public StudyOfflineCacheManagerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.employSize = Utils.findRequiredViewAsType(source, R.id.employSize, "field 'employSize'", TextView.class);
    target.offlineCacheList = Utils.findRequiredViewAsType(source, R.id.offlineCacheList, "field 'offlineCacheList'", ExpandableListView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    View view;
    // The back layout is looked up once and used both as the field and as the click source, and
    // the reference is kept so unbind() can detach its listener.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onClick'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    backLayoutView = view;
    backLayoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The target method takes no view argument, so the clicked view is dropped here.
        target.onClick();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rlTitleBack = Utils.findRequiredViewAsType(source, R.id.rl_title_back, "field 'rlTitleBack'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind() has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.employSize = null;
    target.offlineCacheList = null;
    target.ivBack = null;
    target.backLayout = null;
    target.title = null;
    target.rlTitleBack = null;

      // Only the back layout has a listener, so it is the only view that needs detaching.
      backLayoutView.setOnClickListener(null);
    

    this.target = null;
  }
}

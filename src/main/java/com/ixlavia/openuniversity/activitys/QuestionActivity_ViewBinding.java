/*
 * Connects QuestionActivity to its layout. The constructor looks up each required view by id in
 * source, stores the title and the list in the activity's fields, and gives all three views a
 * debounced click listener that forwards to onViewClicked. unbind reverses this: it nulls the
 * activity's fields, removes the listeners and drops the target.
 */
package com.ixlavia.openuniversity.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavia.openuniversity.R;

public class QuestionActivity_ViewBinding<T extends QuestionActivity> implements Unbinder {
  protected T target;

  /**
   * The three views are kept so that unbind can remove their listeners. The back layout has no
   * activity field, so this is the only reference to it.
   */
  private View viewNavTitle;

  private View viewRecycler;

  private View viewNavBack;

  public QuestionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_usNavTitle, "field 'mTvUsNavTitle' and method 'onViewClicked'");
    target.mTvUsNavTitle = Utils.castView(view, R.id.tv_usNavTitle, "field 'mTvUsNavTitle'", TextView.class);
    viewNavTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView' and method 'onViewClicked'");
    target.mRecyclerView = Utils.castView(view, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    viewRecycler = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_navBackLayout, "method 'onViewClicked'");
    viewNavBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target already null and throws, instead of touching views whose
    // references were cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvUsNavTitle = null;
    target.mRecyclerView = null;

    viewNavTitle.setOnClickListener(null);
    viewNavTitle = null;
    viewRecycler.setOnClickListener(null);
    viewRecycler = null;
    viewNavBack.setOnClickListener(null);
    viewNavBack = null;

    this.target = null;
  }
}

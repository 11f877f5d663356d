/*
 * Connects the section screen's fields to views found in the layout and wires the back, more and
 * download buttons to its onClick(View), which tells them apart by view id. Each required lookup
 * reports the quoted field description if the layout lacks that id. unbind reverses the bindings
 * and may run only once; a second call throws IllegalStateException.
 */
package com.ixlavia.study.activitys;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavia.androidbase.widget.IconTextView;
import com.ixlavia.study.R;

public class StudySectionActivity_ViewBinding<T extends StudySectionActivity> implements Unbinder {
  protected T target;

  /**
   * The three button views are kept so that unbind can detach their listeners.
   */
  private View btnBackView;

  private View btnMoreView;

  private View btnDownloadView;

  public StudySectionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.courseTitle = Utils.findRequiredViewAsType(source, R.id.courseTitle, "field 'courseTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", LinearLayout.class);
    btnBackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not trigger the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_more, "field 'btnMore' and method 'onClick'");
    target.btnMore = Utils.castView(view, R.id.btn_more, "field 'btnMore'", IconTextView.class);
    btnMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_download, "field 'btnDownload' and method 'onClick'");
    target.btnDownload = Utils.castView(view, R.id.btn_download, "field 'btnDownload'", IconTextView.class);
    btnDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target also serves as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.courseTitle = null;
    target.recyclerView = null;
    target.btnBack = null;
    target.btnMore = null;
    target.btnDownload = null;
    target.refresh = null;

    // Clearing the listeners stops the views from holding on to the activity after unbinding.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnMoreView.setOnClickListener(null);
    btnMoreView = null;
    btnDownloadView.setOnClickListener(null);
    btnDownloadView = null;

    this.target = null;
  }
}

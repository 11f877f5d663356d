/*
 * Wires LivePlayingWapActivity to its layout. The constructor looks up each view by id, stores it
 * in the activity's fields and sends clicks on the close button and the nav back area to the
 * activity's onClick. unbind undoes all of this and may run only once.
 */
package com.ixlavia.openuniversity.activitys;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavia.openuniversity.R;

public class LivePlayingWapActivity_ViewBinding<T extends LivePlayingWapActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can still reach this view and remove its click listener after the
   * activity's fields are cleared.
   */
  private View viewCloseBtn;

  private View viewNavBack;

  public LivePlayingWapActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The required lookups fail when the layout lacks the id, so the layout must contain every
    // view listed here.
    target.loadingProgressBar = Utils.findRequiredViewAsType(source, R.id.loadingProgressBar, "field 'loadingProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.closeBtn, "field 'closeButton' and method 'onClick'");
    target.closeButton = Utils.castView(view, R.id.closeBtn, "field 'closeButton'", ImageView.class);
    viewCloseBtn = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_navTitle = Utils.findRequiredViewAsType(source, R.id.tv_navTitle, "field 'tv_navTitle'", TextView.class);
    target.detail_content_web_view = Utils.findRequiredViewAsType(source, R.id.detail_content_web_view, "field 'detail_content_web_view'", WebView.class);
    view = Utils.findRequiredView(source, R.id.rl_navBackLayout, "method 'onClick'");
    viewNavBack = view;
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
    // A second call finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loadingProgressBar = null;
    target.closeButton = null;
    target.tv_navTitle = null;
    target.detail_content_web_view = null;

    // Removing the listeners and clearing the references means the views no longer point back at
    // the activity.
    viewCloseBtn.setOnClickListener(null);
    viewCloseBtn = null;
    viewNavBack.setOnClickListener(null);
    viewNavBack = null;

    this.target = null;
  }
}

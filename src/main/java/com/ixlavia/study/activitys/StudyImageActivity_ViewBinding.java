/*
 * Connects StudyImageActivity's three view fields to its layout and sends taps on the back image
 * to the activity's no-argument onClick. unbind clears those fields, detaches the one listener
 * this class keeps and then drops the target, so a second unbind throws.
 */
package com.ixlavia.study.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavia.study.R;

public class StudyImageActivity_ViewBinding<T extends StudyImageActivity> implements Unbinder {
  protected T target;

  private View imgBackView;

  public StudyImageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.imgShow = Utils.findRequiredViewAsType(source, R.id.img_show, "field 'imgShow'", ImageView.class);
    // The back image is found once as a View and then cast, so the listener goes on the same
    // instance stored in imgBack. The listener ignores the tapped view, because onClick takes no
    // argument.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgShow = null;
    target.imgBack = null;
    target.rlTop = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;

    this.target = null;
  }
}

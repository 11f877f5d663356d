/*
 * Looks up the required splash layout by id and stores it in the activity's field. unbind nulls
 * that field and the target, and it throws if the bindings were already cleared.
 */
package com.ixlavia.openuniversity.activitys;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlavia.openuniversity.R;

public class SplashActivity_ViewBinding<T extends SplashActivity> implements Unbinder {
  protected T target;

  public SplashActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.splash = Utils.findRequiredViewAsType(source, R.id.splash, "field 'splash'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.splash = null;

    this.target = null;
  }
}

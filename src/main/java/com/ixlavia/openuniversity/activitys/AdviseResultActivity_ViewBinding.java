/*
 * Binds the title TextView of AdviseResultActivity and clears it on unbind. The back and add
 * layouts are wired by the activity itself with findViewById, so this class holds no listeners to
 * remove. A second unbind() throws.
 */
package com.ixlavia.openuniversity.activitys;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlavia.openuniversity.R;

public class AdviseResultActivity_ViewBinding<T extends AdviseResultActivity> implements Unbinder {
  protected T target;

  public AdviseResultActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_navTitle = Utils.findRequiredViewAsType(source, R.id.tv_usNavTitle, "field 'tv_navTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_navTitle = null;

    this.target = null;
  }
}

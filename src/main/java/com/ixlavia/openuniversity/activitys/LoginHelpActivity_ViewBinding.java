/*
 * Binds the single title view of LoginHelpActivity. The nav back click is wired in the activity
 * itself, so no listener is bound or released here.
 */
package com.ixlavia.openuniversity.activitys;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlavia.openuniversity.R;

public class LoginHelpActivity_ViewBinding<T extends LoginHelpActivity> implements Unbinder {
  protected T target;

  public LoginHelpActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_navTitle = Utils.findRequiredViewAsType(source, R.id.tv_usNavTitle, "field 'tv_navTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws if unbind has already run, since the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_navTitle = null;

    this.target = null;
  }
}

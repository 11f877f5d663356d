/*
 * Binds NoticeActivity's single title view from the layout and clears it again on unbind. A second
 * unbind throws, because target is already null by then.
 */
package com.ixlavia.openuniversity.activitys;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlavia.openuniversity.R;

public class NoticeActivity_ViewBinding<T extends NoticeActivity> implements Unbinder {
    protected T target;

    public NoticeActivity_ViewBinding(T target, View source) {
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

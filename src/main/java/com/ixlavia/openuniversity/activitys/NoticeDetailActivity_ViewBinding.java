/*
 * Looks up NoticeDetailActivity's six bound views in the inflated layout and assigns them to its
 * fields. unbind sets all six back to null and then drops the target. No click handlers are bound
 * here; the activity wires its back area itself through findViewById.
 */
package com.ixlavia.openuniversity.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlavia.openuniversity.R;

public class NoticeDetailActivity_ViewBinding<T extends NoticeDetailActivity> implements Unbinder {
    protected T target;

    public NoticeDetailActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.tv_navTitle = Utils.findRequiredViewAsType(source, R.id.tv_usNavTitle, "field 'tv_navTitle'", TextView.class);
        target.btn_top = Utils.findRequiredViewAsType(source, R.id.btn_top, "field 'btn_top'", Button.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_poster = Utils.findRequiredViewAsType(source, R.id.tv_poster, "field 'tv_poster'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_navTitle = null;
        target.btn_top = null;
        target.tv_title = null;
        target.tv_poster = null;
        target.tv_time = null;
        target.tv_content = null;

        this.target = null;
    }
}

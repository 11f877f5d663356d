/*
 * Binds AboutActivity's views for ButterKnife. The constructor finds the title text view and the
 * update button in the source view, stores them in the activity's fields and sends button clicks
 * to checkVersion through a debouncing listener. unbind undoes this by clearing both fields,
 * detaching the listener and dropping the activity reference.
 */
package com.ixlavia.openuniversity.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavia.openuniversity.R;

public class AboutActivity_ViewBinding<T extends com.ixlavia.openuniversity.activitys.AboutActivity> implements Unbinder {
    protected T target;

    private View clickView;

    public AboutActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.tv_navTitle = Utils.findRequiredViewAsType(source, R.id.tv_usNavTitle, "field 'tv_navTitle'", TextView.class);
        // One lookup serves both the mBtnUpdate field and the listener; it is kept in clickView so
        // unbind can detach the listener later.
        clickView = Utils.findRequiredView(source, R.id.btn_update, "field 'mBtnUpdate' and method 'checkVersion'");
        target.mBtnUpdate = Utils.castView(clickView, R.id.btn_update, "field 'mBtnUpdate'", Button.class);
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.checkVersion(v);
            }
        });
    }

    // Releases the bound views and the click listener
    @Override
    public void unbind() {
        if (target != null) {
            target.tv_navTitle = null;
            target.mBtnUpdate = null;
        }
        if (clickView != null) {
            clickView.setOnClickListener(null);
            clickView = null;
        }
        // Nulled last, after the fields were cleared through it; a second unbind finds everything
        // null and changes nothing.
        target = null;
    }
}

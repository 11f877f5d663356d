/*
 * Binds LiveMainActivity's views. The constructor looks up the tabs, the pager and the back icon
 * in the source view, failing if one is absent or of the wrong type. Back-icon clicks go to
 * target.onClick through a debouncing listener. unbind clears these fields and the listener and
 * may be called only once.
 */
package com.ixlavia.geesen.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavia.androidbase.widget.TabPageIndicator;
import com.ixlavia.geesen.R;

/**
 * *********************************************************
 *
 * @explain 绑定LiveMainActivity的注解。
 * **********************************************************
 */
public class LiveMainActivity_ViewBinding<T extends LiveMainActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the listener it set.
     */
    private View backIconView;

    public LiveMainActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabPageIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
        View view;

        view = Utils.findRequiredView(source, R.id.ll_back_icon, "field 'llBackIcon' and method 'onClick'");
        target.llBackIcon = Utils.castView(view, R.id.ll_back_icon, "field 'llBackIcon'", LinearLayout.class);
        backIconView = view;
        // The anonymous listener captures target, which is why unbind must remove it.
        backIconView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            // A second unbind finds target already null and stops here.
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.tabs = null;
        target.mViewPager = null;
        target.llBackIcon = null;

        backIconView.setOnClickListener(null);
        backIconView = null;

        this.target = null;
    }
}

/*
 * Unbinder for the live tutoring screen. On construction it looks up seven views in source by id
 * and by class, and stores them in fields of target. unbind sets those fields and its own target
 * reference back to null. The target field serves as the state: non-null means bound.
 */
package com.ixlavia.geesen.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlavia.androidbase.widget.TabPageIndicator;
import com.ixlavia.geesen.R;
import com.ixlavia.geesen.widget.CustomLinearLayout;
import com.ixlavia.geesen.widget.LiveLoadingView;
import com.ixlavia.geesen.widget.keyboard.EmoticonsKeyboard;

/**
 * *********************************************************
 *
 * @explain 绑定LiveTutoringLiveActivity的注解。
 * **********************************************************
 */
public class LiveTutoringLiveActivity_ViewBinding<T extends LiveTutoringLiveActivity> implements Unbinder {
    /**
     * Holds the bound screen until unbind, and is null afterwards.
     */
    protected T target;

    /**
     * Fills the seven view fields from source and throws if a required id is missing. The keyboard
     * has the id live_editor, so its own editor child keeps the id editor.
     */
    public LiveTutoringLiveActivity_ViewBinding(T target, View source) {
        this.target = target;

        // The quoted field name goes into the exception message when the id is missing. The
        // lookups run in order, so a failure leaves the fields assigned before it set.
        target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", TabPageIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        target.mLiveContainer = Utils.findRequiredViewAsType(source, R.id.live_container, "field 'mLiveContainer'", RelativeLayout.class);
        target.mLiveLoading = Utils.findRequiredViewAsType(source, R.id.live_loading, "field 'mLiveLoading'", LiveLoadingView.class);
        // Here the field name and the id are the same.
        target.llVideoView = Utils.findRequiredViewAsType(source, R.id.llVideoView, "field 'llVideoView'", LinearLayout.class);
        target.mKeyboard = Utils.findRequiredViewAsType(source, R.id.live_editor, "field 'mKeyboard'", EmoticonsKeyboard.class);
        target.mLiveContentView = Utils.findRequiredViewAsType(source, R.id.live_content, "field 'mLiveContentView'", CustomLinearLayout.class);
    }

    /**
     * A second call throws. Afterwards the seven fields are null.
     */
    @Override
    public void unbind() {
        // The local copy lets the check and the clearing use one read of the field.
        T target = this.target;
        if (target == null) {
            // A second unbind gets here because the first one cleared target.
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mTabs = null;
        target.mViewPager = null;
        target.mLiveContainer = null;
        target.mLiveLoading = null;
        target.llVideoView = null;
        target.mKeyboard = null;
        target.mLiveContentView = null;

        // Clearing target last marks the binding as undone, so any later unbind throws.
        this.target = null;
    }
}

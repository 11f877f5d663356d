/*
 * Unbinder for the recording screen. On construction it looks up four views by id and class and
 * stores them in fields of target, and unbind sets them back to null. The target field stays set
 * only until unbind.
 */
package com.ixlavia.geesen.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlavia.androidbase.widget.TabPageIndicator;
import com.ixlavia.geesen.R;
import com.ixlavia.geesen.widget.EEVideoPlayer;

/**
 * *********************************************************
 *
 * @explain 绑定LiveVodActivity的注解。
 * **********************************************************
 */
public class LiveVodActivity_ViewBinding<T extends LiveVodActivity> implements Unbinder {
    /**
     * A non-null value means the views are bound, and unbind checks this before clearing.
     */
    protected T target;

    /**
     * Fills the four view fields from source and throws if a required id is missing. There are no
     * click bindings.
     */
    public LiveVodActivity_ViewBinding(T target, View source) {
        this.target = target;

        // The field and its id differ in name: mVideoPager holds the video_frame LinearLayout. If
        // a lookup throws, the fields assigned before it keep their views.
        target.mVideoPager = Utils.findRequiredViewAsType(source, R.id.video_frame, "field 'mVideoPager'", LinearLayout.class);
        target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'mVideoView'", EEVideoPlayer.class);
        target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", TabPageIndicator.class);
        // This screen's pager id is view_pager, while the live tutoring binding looks up
        // viewpager.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    }

    /**
     * A second call throws. Afterwards the four fields are null.
     */
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mVideoPager = null;
        target.mVideoView = null;
        target.mTabs = null;
        target.mViewPager = null;

        // After this, target is null and any further unbind throws.
        this.target = null;
    }
}

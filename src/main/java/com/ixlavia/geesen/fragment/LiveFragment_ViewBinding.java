/*
 * Finds LiveFragment's views in the inflated source by id and assigns them to its fields, failing
 * when a required view is missing or of the wrong type, and routes back-button clicks to the
 * fragment's onClick. unbind clears that listener and the target reference so neither keeps the
 * fragment or its view alive.
 */
package com.ixlavia.geesen.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavia.geesen.R;
import com.gensee.view.GSVideoView;

public class LiveFragment_ViewBinding<T extends LiveFragment> implements Unbinder {
    protected T target;

    private View backIconView;

    public LiveFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", GSVideoView.class);
        view = Utils.findRequiredView(source, R.id.ll_back_icon, "field 'llBackIcon' and method 'onClick'");
        target.llBackIcon = Utils.castView(view, R.id.ll_back_icon, "field 'llBackIcon'", LinearLayout.class);
        // Kept so unbind can detach the click listener from the same view.
        backIconView = view;
        // DebouncingOnClickListener ignores a click that follows another too closely, so rapid taps
        // on back call onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        target.rlVideoTitle = Utils.findRequiredViewAsType(source, R.id.rl_video_title, "field 'rlVideoTitle'", RelativeLayout.class);
        target.rlVideoView = Utils.findRequiredViewAsType(source, R.id.rl_video_view, "field 'rlVideoView'", RelativeLayout.class);
        target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);

    }

    @Override
    public void unbind() {
        // The null check lets unbind run twice without touching a view it has already released.
        if (backIconView != null) {
            backIconView.setOnClickListener(null);
            backIconView = null;
        }
        target = null;
    }
}

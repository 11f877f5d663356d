/*
 * Connects LiveDetailActivity's title, detail text views, image and play button to its layout, and
 * sends play taps to onPlay. The constructor fills those fields and keeps the button view. unbind
 * clears them and detaches the listener, and only one unbind call is allowed.
 */
package com.ixlavia.openuniversity.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavia.openuniversity.R;

public class LiveDetailActivity_ViewBinding<T extends LiveDetailActivity> implements Unbinder {


    protected T target;

    private View playButtonView;

    public LiveDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // The title field reads the tv_usNavTitle id; a missing id or a wrong type throws an error
        // quoting the field name.
        target.tv_navTitle = Utils.findRequiredViewAsType(source, R.id.tv_usNavTitle, "field 'tv_navTitle'", TextView.class);
        target.live_state = Utils.findRequiredViewAsType(source, R.id.live_state, "field 'live_state'", TextView.class);
        target.live_name = Utils.findRequiredViewAsType(source, R.id.live_name, "field 'live_name'", TextView.class);
        target.live_label = Utils.findRequiredViewAsType(source, R.id.live_label, "field 'live_label'", TextView.class);
        target.live_user_count = Utils.findRequiredViewAsType(source, R.id.live_user_count, "field 'live_user_count'", TextView.class);
        target.live_content = Utils.findRequiredViewAsType(source, R.id.live_content, "field 'live_content'", TextView.class);
        target.live_img = Utils.findRequiredViewAsType(source, R.id.live_img, "field 'live_img'", ImageView.class);
        // The play button is both a field and a click source, so one lookup feeds both the cast
        // and the listener.
        View view = Utils.findRequiredView(source, R.id.btn_play, "field 'btn_play' and method 'onPlay'");
        target.btn_play = Utils.castView(view, R.id.btn_play, "field 'btn_play'", Button.class);
        this.playButtonView = view;
        // The listener calls onPlay without a view argument, since only this one view is wired to
        // it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPlay();
            }
        });
    }

    /**
     * Throws if called twice; the kept button view lets the listener be removed after the field is
     * nulled.
     */
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_navTitle = null;
        target.live_state = null;
        target.live_name = null;
        target.live_label = null;
        target.live_user_count = null;
        target.live_content = null;
        target.live_img = null;
        target.btn_play = null;

        playButtonView.setOnClickListener(null);
        playButtonView = null;

        this.target = null;
    }
}

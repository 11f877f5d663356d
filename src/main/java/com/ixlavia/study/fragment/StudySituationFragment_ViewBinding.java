/*
 * Connects StudySituationFragment's fields to the views in its inflated layout and wires the back
 * row's click to the fragment's onClick. The constructor fills every field from the source view.
 * unbind reverses this by removing the listener and nulling all fields, and it may run only once.
 */
package com.ixlavia.study.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavia.androidbase.widget.IconTextView;
import com.ixlavia.study.R;

public class StudySituationFragment_ViewBinding<T extends StudySituationFragment> implements Unbinder {
    /**
     * Held until unbind so it can clear the fragment's fields; a null value afterwards marks the
     * binding as released.
     */
    protected T target;

    /**
     * The back row, kept separately so unbind can remove its click listener.
     */
    private View clickView;

    @UiThread
    public StudySituationFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup requires the id to exist in the layout with the given type; otherwise
        // ButterKnife throws, naming the field in the message.
        target.stateIcon = Utils.findRequiredViewAsType(source, R.id.stateIcon, "field 'stateIcon'", IconTextView.class);
        target.stateText = Utils.findRequiredViewAsType(source, R.id.stateText, "field 'stateText'", TextView.class);

        target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
        target.mark = Utils.findRequiredViewAsType(source, R.id.mark, "field 'mark'", TextView.class);
        target.markIcon = Utils.findRequiredViewAsType(source, R.id.markIcon, "field 'markIcon'", IconTextView.class);
        target.markText = Utils.findRequiredViewAsType(source, R.id.markText, "field 'markText'", TextView.class);

        target.speed = Utils.findRequiredViewAsType(source, R.id.speed, "field 'speed'", TextView.class);
        target.speedHint = Utils.findRequiredViewAsType(source, R.id.speedHint, "field 'speedHint'", TextView.class);
        target.speedIcon = Utils.findRequiredViewAsType(source, R.id.speedIcon, "field 'speedIcon'", IconTextView.class);
        target.speedText = Utils.findRequiredViewAsType(source, R.id.speedText, "field 'speedText'", TextView.class);

        target.duration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'duration'", TextView.class);
        target.durationHint = Utils.findRequiredViewAsType(source, R.id.durationHint, "field 'durationHint'", TextView.class);
        target.durationIcon = Utils.findRequiredViewAsType(source, R.id.durationIcon, "field 'durationIcon'", IconTextView.class);
        target.durationText = Utils.findRequiredViewAsType(source, R.id.durationText, "field 'durationText'", TextView.class);

        target.stateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'stateLayout'", LinearLayout.class);
        target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);

        // The back row is both a field and a click target, so it is looked up once as a plain view
        // and then cast for the field. The same view receives the listener.
        clickView = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onClick'");
        target.backLayout = Utils.castView(clickView, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
        // The debouncing listener drops clicks that arrive in quick succession, so the back action
        // runs once per burst of taps.
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and fails here instead of touching released
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Removing the listener drops the reference from the view to the fragment that the
        // anonymous listener holds.
        clickView.setOnClickListener(null);
        clickView = null;

        target.stateIcon = null;
        target.stateText = null;
        target.score = null;
        target.mark = null;
        target.markIcon = null;
        target.markText = null;
        target.speed = null;
        target.speedHint = null;
        target.speedIcon = null;
        target.speedText = null;
        target.duration = null;
        target.durationHint = null;
        target.durationIcon = null;
        target.durationText = null;
        target.stateLayout = null;
        target.tips = null;
        target.backLayout = null;
        target.title = null;

        // Clearing target last is what makes a later unbind call fail at the check above.
        this.target = null;
    }
}

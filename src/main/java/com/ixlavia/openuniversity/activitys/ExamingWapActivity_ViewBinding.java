/*
 * Connects ExamingWapActivity's annotated fields and click handlers to views in its layout, and
 * undoes that on unbind. The constructor looks up each view, writes it into the activity's fields,
 * and keeps the two clickable views so unbind can detach their listeners. Unbind may run only
 * once; a second call throws.
 */
package com.ixlavia.openuniversity.activitys;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavia.openuniversity.R;

public class ExamingWapActivity_ViewBinding<T extends ExamingWapActivity> implements Unbinder {


    protected T target;

    private View closeButtonView;


    private View navBackView;

    /**
     * Each required lookup throws an error naming the field if the id is absent or the view has
     * the wrong type, so layout mismatches surface at bind time.
     */
    public ExamingWapActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.loadingProgressBar = Utils.findRequiredViewAsType(source, R.id.loadingProgressBar, "field 'loadingProgressBar'", ProgressBar.class);
        // closeBtn is both a field and a click source, so it is looked up once and then cast.
        View view = Utils.findRequiredView(source, R.id.closeBtn, "field 'closeButton' and method 'onClick'");
        target.closeButton = Utils.castView(view, R.id.closeBtn, "field 'closeButton'", ImageView.class);
        this.closeButtonView = view;
        // The debouncing listener drops rapid repeat taps; both click sources call the same
        // onClick, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.tv_navTitle = Utils.findRequiredViewAsType(source, R.id.tv_navTitle, "field 'tv_navTitle'", TextView.class);
        target.detail_content_web_view = Utils.findRequiredViewAsType(source, R.id.detail_content_web_view, "field 'detail_content_web_view'", WebView.class);

        // rl_navBackLayout has no field in the activity; only its view is kept, so unbind can
        // remove the listener.
        View v = Utils.findRequiredView(source, R.id.rl_navBackLayout, "method 'onClick'");
        this.navBackView = v;
        v.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears the activity's view fields and both listeners; nulling target at the end makes a
     * repeated call fail the check.
     */
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.loadingProgressBar = null;
        target.closeButton = null;
        target.tv_navTitle = null;
        target.detail_content_web_view = null;

        closeButtonView.setOnClickListener(null);
        closeButtonView = null;
        navBackView.setOnClickListener(null);
        navBackView = null;

        this.target = null;
    }
}

/*
 * Binds the attachment viewer's views to its fields and routes the back layout's click to
 * onClick(), following the @BindView and @OnClick annotations on that activity. The constructor
 * looks up each id in source and fails if one is missing. unbind() clears the fields and the
 * listener again.
 */
package com.ixlavia.study.activitys;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavia.study.R;

public class StudyExamFileWebActivity_ViewBinding<T extends StudyExamFileWebActivity>
        implements Unbinder {
    protected T target;
    private View backLayoutView;

    public StudyExamFileWebActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        // view1 keeps the raw View so the listener can still be removed in unbind after the field
        // itself is cleared.
        View view1;
        target.backLayout = Utils.castView(view1 = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onClick'"),
                R.id.back_layout, "field 'backLayout'", LinearLayout.class);
        backLayoutView = view1;
        // The debouncing listener ignores repeat clicks that arrive in quick succession, so a
        // double tap calls onClick only once.
        backLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    }

    @Override
    public void unbind() {
        // Returns early once target is null, so a second unbind call does nothing.
        if (target == null) {
            return;
        }
        target.ivBack = null;
        target.backLayout = null;
        target.title = null;
        target.webview = null;
        backLayoutView.setOnClickListener(null);
        backLayoutView = null;
        target = null;
    }

}

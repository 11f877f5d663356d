/*
 * Connects the views of StudyPublishNoteActivity's layout to its fields and sends clicks on the
 * back layout, the save button and the two visibility options to its onClick. Each clickable view
 * is looked up once, cast to its field type and kept here so unbind can clear its listener later.
 * The title and the two EditTexts are bound without listeners.
 */
package com.ixlavia.study.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavia.study.R;

public class StudyPublishNoteActivity_ViewBinding<T extends StudyPublishNoteActivity> implements Unbinder {
    protected T target;

    private View backLayoutView;

    private View rightBtnView;

    private View secretView;

    private View communionView;

    public StudyPublishNoteActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // A missing back_layout, or one that is not a LinearLayout, throws here, so the activity
        // never runs with that field null.
        view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onClick'");
        target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
        backLayoutView = view;
        // DebouncingOnClickListener drops clicks that arrive too quickly after one another, so a
        // fast double tap on save does not submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rightBtn, "field 'rightBtn' and method 'onClick'");
        target.rightBtn = Utils.castView(view, R.id.rightBtn, "field 'rightBtn'", Button.class);
        rightBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // noteTitle and content must be EditTexts in the layout, or binding fails here.
        target.noteTitle = Utils.findRequiredViewAsType(source, R.id.notetitle, "field 'noteTitle'", EditText.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
        view = Utils.findRequiredView(source, R.id.secret, "field 'secret' and method 'onClick'");
        target.secret = Utils.castView(view, R.id.secret, "field 'secret'", TextView.class);
        secretView = view;
        // Clicks on secret and communion both reach the same onClick, which tells them apart by id
        // and calls updateVisibility.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.communion, "field 'communion' and method 'onClick'");
        target.communion = Utils.castView(view, R.id.communion, "field 'communion'", TextView.class);
        communionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Throws on a second call, since the first sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // Only the listeners and these references are cleared; the activity's own view fields
        // still point at the views.
        backLayoutView.setOnClickListener(null);
        backLayoutView = null;
        rightBtnView.setOnClickListener(null);
        rightBtnView = null;
        secretView.setOnClickListener(null);
        secretView = null;
        communionView.setOnClickListener(null);
        communionView = null;
    }
}

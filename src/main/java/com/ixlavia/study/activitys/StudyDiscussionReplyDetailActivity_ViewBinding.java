/*
 * Links the layout views of StudyDiscussionReplyDetailActivity to its annotated fields and routes
 * clicks on the back layout to its onClick. Each lookup is required, so a missing id or a view of
 * another type fails right away, naming the field. unbind clears every field and the click
 * listener, and a second unbind throws.
 */
package com.ixlavia.study.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavia.androidbase.widget.CircleImageView;
import com.ixlavia.androidbase.widget.autofittext.AutofitTextView;
import com.ixlavia.study.R;

public class StudyDiscussionReplyDetailActivity_ViewBinding<T extends StudyDiscussionReplyDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the listener it set.
     */
    private View backLayoutView;

    public StudyDiscussionReplyDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.detailIcon = Utils.findRequiredViewAsType(source, R.id.detailIcon, "field 'detailIcon'", CircleImageView.class);
        target.detailTitle = Utils.findRequiredViewAsType(source, R.id.detailTitle, "field 'detailTitle'", TextView.class);
        target.detailContent = Utils.findRequiredViewAsType(source, R.id.detailContent, "field 'detailContent'", TextView.class);
        target.detailName = Utils.findRequiredViewAsType(source, R.id.detailName, "field 'detailName'", TextView.class);
        target.detailTime = Utils.findRequiredViewAsType(source, R.id.detailTime, "field 'detailTime'", TextView.class);
        target.detailLayout = Utils.findRequiredViewAsType(source, R.id.detailLayout, "field 'detailLayout'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.detailCommentLayout = Utils.findRequiredViewAsType(source, R.id.detailCommentLayout, "field 'detailCommentLayout'", LinearLayout.class);
        target.addEdit = Utils.findRequiredViewAsType(source, R.id.addEdit, "field 'addEdit'", EditText.class);
        target.addComment = Utils.findRequiredViewAsType(source, R.id.addComment, "field 'addComment'", LinearLayout.class);
        // Looked up and cast in two steps because the same view also gets the click listener.
        view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onClick'");
        target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
        backLayoutView = view;
        // A debouncing listener drops a repeat click arriving before the previous one has
        // finished, so finish is not called twice from one burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AutofitTextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Target is nulled at the end of unbind, so a second call lands here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.detailIcon = null;
        target.detailTitle = null;
        target.detailContent = null;
        target.detailName = null;
        target.detailTime = null;
        target.detailLayout = null;
        target.recyclerView = null;
        target.detailCommentLayout = null;
        target.addEdit = null;
        target.addComment = null;
        target.backLayout = null;
        target.title = null;

        // Removing the listener stops it from holding on to the activity after unbinding.
        backLayoutView.setOnClickListener(null);
        backLayoutView = null;

        this.target = null;
    }
}

/*
 * Connects ModifyPasswordActivity's annotated fields to views in the inflated layout and routes
 * taps on btn_submit to submit(). The constructor fills the fields and sets the listener, and
 * unbind reverses both. unbind may run only once: a second call finds target null and throws.
 */
package com.ixlavia.openuniversity.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavia.openuniversity.R;

public class ModifyPasswordActivity_ViewBinding<T extends ModifyPasswordActivity> implements Unbinder {
    protected T target;
    /**
     * Kept so that unbind can detach the listener from the same view it was set on.
     */
    private View viewSubmit;
    public ModifyPasswordActivity_ViewBinding(final T target, View source) {
        this.target = target;
        // Each required lookup fails if its id is missing from the layout, and the error message
        // names the field.
        target.et_old_password = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'et_old_password'", EditText.class);
        target.et_new_password = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'et_new_password'", EditText.class);
        target.et_verify_password = Utils.findRequiredViewAsType(source, R.id.et_verify_password, "field 'et_verify_password'", EditText.class);
        target.tv_navTitle = Utils.findRequiredViewAsType(source, R.id.tv_usNavTitle, "field 'tv_navTitle'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'submit'");
        viewSubmit = view;
        // The debouncing listener drops a repeat tap that arrives before the first one has been
        // handled, so a quick double tap does not run submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.submit();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // This guard is what makes a second unbind an error instead of a silent repeat.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.et_old_password = null;
        target.et_new_password = null;
        target.et_verify_password = null;
        target.tv_navTitle = null;

        // The listener is removed before the reference is dropped, so the button no longer calls
        // into the activity.
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;

        this.target = null;
    }
}

/*
 * Connects ForgotPasswordActivity's title, six input fields and two buttons to its layout, and
 * routes both buttons' clicks to the activity's single onClick. The constructor fills the
 * activity's fields and keeps the two button views. unbind clears those fields, detaches the
 * listeners, and can run only once.
 */
package com.ixlavia.openuniversity.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavia.openuniversity.R;

public class ForgotPasswordActivity_ViewBinding<T extends ForgotPasswordActivity> implements Unbinder {



    protected T target;

    private View submitButtonView;

    private View getCodeButtonView;

    public ForgotPasswordActivity_ViewBinding(final T target, View source) {
        this.target = target;
        // The title field is bound from the tv_usNavTitle id, so the field name and the layout id
        // differ here; a missing id or a wrong type throws with the quoted field name.
        target.tv_navTitle = Utils.findRequiredViewAsType(source, R.id.tv_usNavTitle, "field 'tv_navTitle'", TextView.class);
        target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
        target.et_card = Utils.findRequiredViewAsType(source, R.id.et_card, "field 'et_card'", EditText.class);
        target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
        target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
        target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
        target.et_password2 = Utils.findRequiredViewAsType(source, R.id.et_password2, "field 'et_password2'", EditText.class);
        // The submit and get-code buttons are each both a field and a click source: each is found
        // once, cast to Button, and kept for unbind.
        View view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
        target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
        this.submitButtonView = view;
        // Both listeners call the same onClick, which branches on view id; debouncing drops a
        // second tap that arrives before the listener re-enables itself.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        View view1 = Utils.findRequiredView(source, R.id.btn_getCode, "field 'btnGetCode' and method 'onClick'");

        target.btnGetCode = Utils.castView(view1, R.id.btn_getCode, "field 'btnGetCode'", Button.class);
        this.getCodeButtonView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Throws on a second call, because target is nulled at the end of the first.
     */
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_navTitle = null;
        target.et_name = null;
        target.et_card = null;
        target.et_phone = null;
        target.et_code = null;
        target.et_password = null;
        target.et_password2 = null;
        target.mBtnSubmit = null;
        target.btnGetCode = null;

        // Listeners are removed through the kept views because the activity's button fields are
        // already null by this point.
        submitButtonView.setOnClickListener(null);
        submitButtonView = null;
        getCodeButtonView.setOnClickListener(null);
        getCodeButtonView = null;

        this.target = null;
    }
}

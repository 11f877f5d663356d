/*
 * Connects PersonalInfoActivity's fields to the views of its layout and wires two click targets:
 * btn_submit to onClick and rl_photo to selectPhoto. btn_submit is looked up once and serves both
 * as the mBtnSubmit field and as the view that carries the listener. unbind clears every field,
 * detaches both listeners and drops the target; a second unbind throws.
 */
package com.ixlavia.openuniversity.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavia.openuniversity.R;

public class PersonalInfoActivity_ViewBinding<T extends PersonalInfoActivity> implements Unbinder {
    protected T target;
    /**
     * Both views are kept so that unbind can remove each listener from the same view it was set
     * on.
     */
    private View viewSubmit;
    private View viewPhoto;

    public PersonalInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each required lookup fails if its id is missing, and the error message names the field.
        target.iv_mypic = Utils.findRequiredViewAsType(source, R.id.iv_mypic, "field 'iv_mypic'", ImageView.class);
        target.tv_navTitle = Utils.findRequiredViewAsType(source, R.id.tv_usNavTitle, "field 'tv_navTitle'", TextView.class);
        target.et_xm = Utils.findRequiredViewAsType(source, R.id.et_xm, "field 'et_xm'", EditText.class);
        target.et_sfz = Utils.findRequiredViewAsType(source, R.id.et_sfz, "field 'et_sfz'", EditText.class);
        target.et_xh = Utils.findRequiredViewAsType(source, R.id.et_xh, "field 'et_xh'", EditText.class);
        target.et_cc = Utils.findRequiredViewAsType(source, R.id.et_cc, "field 'et_cc'", EditText.class);
        target.et_nj = Utils.findRequiredViewAsType(source, R.id.et_nj, "field 'et_nj'", EditText.class);
        target.et_xq = Utils.findRequiredViewAsType(source, R.id.et_xq, "field 'et_xq'", EditText.class);
        target.et_zy = Utils.findRequiredViewAsType(source, R.id.et_zy, "field 'et_zy'", EditText.class);
        target.et_bj = Utils.findRequiredViewAsType(source, R.id.et_bj, "field 'et_bj'", EditText.class);
        target.et_yx = Utils.findRequiredViewAsType(source, R.id.et_yx, "field 'et_yx'", EditText.class);
        target.et_sj = Utils.findRequiredViewAsType(source, R.id.et_sj, "field 'et_sj'", EditText.class);
        target.et_dzyx = Utils.findRequiredViewAsType(source, R.id.et_dzyx, "field 'et_dzyx'", EditText.class);
        target.et_dz = Utils.findRequiredViewAsType(source, R.id.et_dz, "field 'et_dz'", EditText.class);

        View view;
        // One lookup serves both the field and the handler; castView then checks that the view
        // really is a Button.
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
        target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
        viewSubmit = view;
        // The debouncing listener drops a repeat tap that arrives before the first one has been
        // handled, so a quick double tap on save does not send two updates.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        // rl_photo has no field in the activity; only its click is bound.
        view = Utils.findRequiredView(source, R.id.rl_photo, "method 'selectPhoto'");
        viewPhoto = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectPhoto();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // This guard makes a second unbind throw instead of clearing everything twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.iv_mypic = null;
        target.tv_navTitle = null;
        target.et_xm = null;
        target.et_sfz = null;
        target.et_xh = null;
        target.et_cc = null;
        target.et_nj = null;
        target.et_xq = null;
        target.et_zy = null;
        target.et_bj = null;
        target.et_yx = null;
        target.et_sj = null;
        target.et_dzyx = null;
        target.et_dz = null;
        target.mBtnSubmit = null;

        // Both listeners are detached before the references are dropped, so neither view calls
        // into the activity afterwards.
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
        viewPhoto.setOnClickListener(null);
        viewPhoto = null;

        this.target = null;
    }
}

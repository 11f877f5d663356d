/*
 * Connects RegisterActivity to its layout. The constructor finds each required view by id in
 * source and casts it into the matching activity field. The submit and get-code buttons also get
 * debounced listeners that forward to onClick. unbind nulls those fields, removes both listeners
 * and drops the target, and it throws if the target was already cleared.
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

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  protected T target;

  /**
   * Both buttons are kept so that unbind can detach their listeners after the activity's own
   * fields are nulled.
   */
  private View viewSubmit;

  private View viewGetCode;

  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The title and the two text fields need only a typed lookup, since they carry no click
    // handler.
    target.tv_navTitle = Utils.findRequiredViewAsType(source, R.id.tv_usNavTitle, "field 'tv_navTitle'", TextView.class);
    target.mtvtel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'mtvtel'", EditText.class);
    target.mEtTelCode = Utils.findRequiredViewAsType(source, R.id.et_telCode, "field 'mEtTelCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_getCode, "field 'btnGetCode' and method 'onClick'");
    target.btnGetCode = Utils.castView(view, R.id.btn_getCode, "field 'btnGetCode'", Button.class);
    viewGetCode = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_navTitle = null;
    target.mtvtel = null;
    target.mEtTelCode = null;
    target.mBtnSubmit = null;
    target.btnGetCode = null;

    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;

    this.target = null;
  }
}

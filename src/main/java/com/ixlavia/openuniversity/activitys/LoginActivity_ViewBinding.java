/*
 * Binds LoginActivity's fields to views in its layout and routes clicks on the submit,
 * forgot-password, help and register views to the activity's onClick. Each clickable view is found
 * once, cast into its field and kept in a private field so unbind can detach its listener. unbind
 * then nulls every bound field and may be called only once.
 */
package com.ixlavia.openuniversity.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavia.openuniversity.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * These four fields let unbind reach the clicked views after it has already cleared the
   * activity's fields.
   */
  private View viewBtnSubmit;

  private View viewForgetPwd;

  private View viewHelp;

  private View viewRegister;

  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails on a missing id or on a view of the wrong class, so the layout
    // must supply each view with the declared type.
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mImgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'mImgLogo'", ImageView.class);
    target.mItvAccountIcon = Utils.findRequiredViewAsType(source, R.id.itv_account_icon, "field 'mItvAccountIcon'", ImageView.class);
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", EditText.class);
    target.mLlAccount = Utils.findRequiredViewAsType(source, R.id.ll_account, "field 'mLlAccount'", LinearLayout.class);
    target.mItvPasswordIcon = Utils.findRequiredViewAsType(source, R.id.itv_password_icon, "field 'mItvPasswordIcon'", ImageView.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    target.mLlPassword = Utils.findRequiredViewAsType(source, R.id.ll_password, "field 'mLlPassword'", LinearLayout.class);
    // A view bound both as a field and for clicks is found once with findRequiredView and then
    // cast, so the lookup is not repeated.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    viewBtnSubmit = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap on
    // submit reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forgetpwd, "field 'Tvforgetpwd' and method 'onClick'");
    target.Tvforgetpwd = Utils.castView(view, R.id.tv_forgetpwd, "field 'Tvforgetpwd'", TextView.class);
    viewForgetPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_help, "field 'tvHelp' and method 'onClick'");
    target.tvHelp = Utils.castView(view, R.id.tv_help, "field 'tvHelp'", TextView.class);
    viewHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onClick'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Field references are cleared before the listeners, and the private view fields still reach
    // the clicked views afterwards.
    target.mTxtTitle = null;
    target.mImgLogo = null;
    target.mItvAccountIcon = null;
    target.mEtAccount = null;
    target.mLlAccount = null;
    target.mItvPasswordIcon = null;
    target.mEtPassword = null;
    target.mLlPassword = null;
    target.mBtnSubmit = null;
    target.Tvforgetpwd = null;
    target.tvHelp = null;
    target.tvRegister = null;

    // Removing the listeners drops the anonymous classes that hold target, so the views stop
    // keeping the activity reachable.
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewForgetPwd.setOnClickListener(null);
    viewForgetPwd = null;
    viewHelp.setOnClickListener(null);
    viewHelp = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;

    this.target = null;
  }
}

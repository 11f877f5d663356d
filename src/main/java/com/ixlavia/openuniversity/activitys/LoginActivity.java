/*
 * Login screen that fills the account box with the last account entered, checks both boxes on
 * submit and passes the account and password to LoginPresenter. The presenter drives the screen
 * back through the LoginView callbacks. showLoading and hideLoading manage a single wait dialog,
 * getDataFail shows an error toast, and onUserInfoLoaded records the user name and moves to
 * MainActivity. The other links on the screen open the forgot-password, help and register screens.
 */
package com.ixlavia.openuniversity.activitys;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlavia.androidbase.mvp.MvpActivity;
import com.ixlavia.androidbase.mvp.Presenter;
import com.ixlavia.androidbase.utils.PreferencesUtils;
import com.ixlavia.androidbase.utils.ToastTool;
import com.ixlavia.androidbase.widget.loading.WaitDialog;
import com.ixlavia.openuniversity.R;
import com.ixlavia.openuniversity.presenter.login.LoginPresenter;
import com.ixlavia.openuniversity.presenter.login.LoginView;
import com.ixlavia.openuniversity.util.StringUtils;
import com.jaeger.library.StatusBarUtil;

public class LoginActivity extends MvpActivity implements LoginView {
    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.img_logo)
    ImageView mImgLogo;
    @BindView(R.id.itv_account_icon)
    ImageView mItvAccountIcon;
    @BindView(R.id.et_account)
    EditText mEtAccount;
    @BindView(R.id.ll_account)
    LinearLayout mLlAccount;
    @BindView(R.id.itv_password_icon)
    ImageView mItvPasswordIcon;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.ll_password)
    LinearLayout mLlPassword;
    @BindView(R.id.tv_forgetpwd)
    TextView Tvforgetpwd;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.tv_help)
    TextView tvHelp;

    @BindView(R.id.tv_register)
    TextView tvRegister;

    private WaitDialog waitDialog;

    /**
     * createPresenter returns this, which is what lets onClick cast presenter to LoginPresenter.
     */
    protected LoginPresenter createLoginPresenter(){return new LoginPresenter(this);}

    private void initViews() {
        mTxtTitle.setText("登录");
        // The stored account is read twice, and when it is empty the field keeps its layout
        // default.
        if (!TextUtils.isEmpty(PreferencesUtils.getString(getHostContext(),"last_account")))
            mEtAccount.setText(PreferencesUtils.getString(getHostContext(),"last_account"));


    }



    @Override
    public void getDataFail(String msg) {
        // When StringUtils.isEmpty reports the presenter's message empty, a generic
        // wrong-account-or-password text is shown instead.
        if (StringUtils.isEmpty(msg)){
            msg="账号或密码错误";
        }
        ToastTool.showToast(msg, ToastTool.Error);
    }

    @Override
    public void hideLoading() {
        // Does nothing when the dialog was never created or is already closed.
        if (waitDialog!=null&&waitDialog.isShowing()){
            waitDialog.dismiss();
        }
    }

    @Override
    public void onUserInfoLoaded() {
        // Saves the account box text as typed, spaces included, unlike last_account, which holds
        // the stripped value: for " 123 " this key stores " 123 " while last_account holds "123".
        PreferencesUtils.putString(getHostContext(),"LOGIN_USERNAME",mEtAccount.getText().toString());
        openActivity(MainActivity.class);
        // Finishing removes the login screen, so pressing back in MainActivity does not return
        // here.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, Color.parseColor("#3392ff"),0);
        initViews();

    }


    @Override
    protected Presenter createPresenter() {
        return createLoginPresenter();
    }

    @OnClick
    public void onClick(View view) {
        if (view.getId()== R.id.btn_submit){
            String account = mEtAccount.getText().toString();
            // The checks run on the raw text before spaces are removed, so an entry made only of
            // spaces passes and reaches login as an empty string.
            if (TextUtils.isEmpty(account)){
                ToastTool.showToast("学号不能为空", ToastTool.Error);
                return;
            }
            String pass = mEtPassword.getText().toString();
            if (TextUtils.isEmpty(pass)){
                ToastTool.showToast("密码不能为空", ToastTool.Error);
                return;
            }

            // replace removes every space, inner ones too, so "12 34" becomes "1234".
            account = account.replace(" ","");
            pass = pass.replace(" ","");

            // Saved before the login result is known, so the next visit pre-fills it even after a
            // failed attempt.
            PreferencesUtils.putString(getHostContext(),"last_account",account);
            ((LoginPresenter) presenter).login(account,pass);
        }

        // The ids are distinct, so at most one of these separate checks matches a given click.
        if(view.getId()==R.id.tv_forgetpwd){
            openActivity(ForgotPasswordActivity.class);
        }

        if(view.getId()==R.id.tv_help){
            openActivity(LoginHelpActivity.class);
        }
        if(view.getId()==R.id.tv_register){
            openActivity(RegisterActivity.class);
        }
    }

    @Override
    public void showLoading() {
        // The dialog is built once and reused on later calls, and it cannot be closed by touching
        // outside it, so it stays until hideLoading.
        if (waitDialog==null){
            waitDialog = new WaitDialog(getHostContext(),R.style.WaitDialog);
            waitDialog.setCanceledOnTouchOutside(false);
        }

        waitDialog.show();
    }
}

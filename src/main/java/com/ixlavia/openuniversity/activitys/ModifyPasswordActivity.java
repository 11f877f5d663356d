/*
 * Takes the current password, a new one and its repeat, and passes the change to the shared login
 * presenter once the local checks pass. ButterKnife binds the views in onCreate, and
 * createPresenter builds the presenter. The presenter then calls back into showLoading,
 * hideLoading, onAccountUpdated or getDataFail. After a successful change the screen closes itself
 * through onBackPressed.
 */
package com.ixlavia.openuniversity.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlavia.androidbase.mvp.MvpActivity;
import com.ixlavia.androidbase.utils.ToastTool;
import com.ixlavia.androidbase.widget.loading.WaitDialog;
import com.ixlavia.openuniversity.R;
import com.ixlavia.openuniversity.UserSession;
import com.ixlavia.openuniversity.presenter.login2.LoginPresenter;
import com.ixlavia.openuniversity.presenter.login2.LoginView;
import com.ixlavia.openuniversity.util.StringUtils;

/**
 * Password-change screen. All three fields are checked here first; only then are the old and new
 * passwords and the session user's id passed to LoginPresenter.changePassword, which reports back
 * through the LoginView callbacks below.
 */
public class ModifyPasswordActivity extends MvpActivity<LoginPresenter> implements LoginView {
    @BindView(R.id.et_old_password)
    EditText et_old_password;
    @BindView(R.id.et_new_password)
    EditText et_new_password;
    @BindView(R.id.et_verify_password)
    EditText et_verify_password;
    @BindView(R.id.tv_usNavTitle)
    TextView tv_navTitle;
    /**
     * Created on the first showLoading and reused after that; while it is still null, hideLoading
     * does nothing.
     */
    private WaitDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        // Binding must come after setContentView so the ids resolve, and before initView, which
        // uses tv_navTitle.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tv_navTitle.setText("修改密码");
        findViewById(R.id.rl_navBackLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * The annotation names no view id. ModifyPasswordActivity_ViewBinding is what connects taps on
     * btn_submit to this method.
     */
    @OnClick
    public void submit() {
        String oldPwd = et_old_password.getText().toString();
        String newPwd = et_new_password.getText().toString();
        String verifyPwd = et_verify_password.getText().toString();
        // The checks run in field order and stop at the first failure, so each tap shows at most
        // one toast. For example, an empty old field together with an empty new field shows only
        // the current-password prompt.
        if (StringUtils.isEmpty(oldPwd)) {
            ToastTool.showToast("请输入当前密码", ToastTool.Common);
            return;
        }
        if (StringUtils.isEmpty(newPwd)) {
            ToastTool.showToast("请输入新密码", ToastTool.Common);
            return;
        }
        if (StringUtils.isEmpty(verifyPwd)) {
            ToastTool.showToast("请再次输入新密码", ToastTool.Common);
            return;
        }
        // The two new entries are compared only after both are known to be non-empty. No length or
        // strength rule is checked here.
        if (!StringUtils.isEqual(newPwd, verifyPwd)) {
            ToastTool.showToast("两次密码输入不一致", ToastTool.Common);
            return;
        }
        // The user id is read from UserSession when the button is tapped.
        presenter.changePassword(oldPwd, newPwd, UserSession.getInstance().getUser().getUSER_ID());
    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new WaitDialog(getHostContext(), R.style.WaitDialog);
            loadingDialog.setCanceledOnTouchOutside(false);//无法取消
        }
        loadingDialog.show();
    }

    @Override
    public void onAccountUpdated() {
        ToastTool.showToast("修改成功", ToastTool.Success);
        // Leaves the screen once the change has succeeded.
        onBackPressed();
    }

    @Override
    public void getDataFail(String error) {
        // If the presenter reports no message, a generic failure text is shown instead.
        ToastTool.showToast(error == null ? "修改失败" : error, ToastTool.Error);
    }

    @Override
    public void hideLoading() {
        // The isShowing check means dismiss is only called on a dialog that is actually on screen.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }
}

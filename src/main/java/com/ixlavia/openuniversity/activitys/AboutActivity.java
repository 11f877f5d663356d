/*
 * Shows the about screen and runs version checks through an UpdatePresenter, acting as its
 * UpdateView. On creation it binds views, labels the update button from the launching intent's
 * isNeedUpdate flag and asks the presenter to check for updates. A tap on that button is wired by
 * AboutActivity_ViewBinding and calls checkUpdateAlways instead. The presenter reports back
 * through showLoading, hideLoading and getDataFail.
 */
package com.ixlavia.openuniversity.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlavia.androidbase.mvp.MvpActivity;
import com.ixlavia.androidbase.mvp.Presenter;
import com.ixlavia.androidbase.utils.ToastTool;
import com.ixlavia.androidbase.widget.loading.WaitDialog;
import com.ixlavia.openuniversity.R;
import com.ixlavia.openuniversity.presenter.update.UpdatePresenter;
import com.ixlavia.openuniversity.presenter.update.UpdateView;

public class AboutActivity extends MvpActivity implements UpdateView {

    @BindView(R.id.tv_usNavTitle)
    TextView tv_navTitle;
    @BindView(R.id.btn_update)
    Button mBtnUpdate;

    /**
     * Read once from the intent in initView, defaulting to false when the extra is absent; in the
     * shown code it only picks the button label.
     */
    private boolean needUpdate;

    /**
     * The casts to UpdatePresenter in initView and checkVersion depend on this returning that
     * type.
     */
    protected UpdatePresenter createPresenter() {
        return new UpdatePresenter(this);
    }

    private WaitDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Has to follow setContentView so the views can be found, and precede initView, which uses
        // them.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        this.needUpdate = getIntent().getBooleanExtra("isNeedUpdate", false);
        tv_navTitle.setText("关于平台");
        mBtnUpdate.setText(needUpdate ? "有新版本" : "检查更新");
        ((UpdatePresenter) presenter).checkUpdate(this);

        findViewById(R.id.rl_navBackLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void getDataFail(String msg) {
        ToastTool.showToast((msg == null ? "检查失败" : msg), ToastTool.Error);
    }

    @OnClick
    public void checkVersion(View view) {
        ((UpdatePresenter) presenter).checkUpdateAlways(this);
    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new WaitDialog(getHostContext(), R.style.WaitDialog);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        // The null check covers a hideLoading call that arrives before any showLoading created the
        // dialog.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}

/*
 * Help screen reached from the login page. It sets the top-bar title, wires the nav back area to
 * back navigation and asks an UpdatePresenter to check for updates as soon as the view is ready.
 * Results come back through the UpdateView callbacks, and only getDataFail does anything, showing
 * an error toast.
 */
package com.ixlavia.openuniversity.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixlavia.androidbase.mvp.MvpActivity;
import com.ixlavia.androidbase.mvp.Presenter;
import com.ixlavia.androidbase.utils.ToastTool;
import com.ixlavia.openuniversity.R;
import com.ixlavia.openuniversity.presenter.update.UpdatePresenter;
import com.ixlavia.openuniversity.presenter.update.UpdateView;

public class LoginHelpActivity extends MvpActivity implements UpdateView{

    @BindView(R.id.tv_usNavTitle)
    TextView tv_navTitle;

    private void initView(){
        tv_navTitle.setText("登录帮助");
        ((UpdatePresenter) presenter).checkUpdate(this);
        findViewById(R.id.rl_navBackLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    protected UpdatePresenter createUpdatePresenter(){return new UpdatePresenter(this);}

    @Override
    public void getDataFail(String msg) {
        // Only a null message gets the default text, so an empty message is shown as it is.
        if (msg==null){
            msg="检查失败";
        }
        ToastTool.showToast(msg, ToastTool.Error);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected Presenter createPresenter() {
        return createUpdatePresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_help);
        ButterKnife.bind(this);
        initView();
    }


}

/*
 * Registers an account by phone number after an SMS code check. Get-code validates the number and
 * asks the AccountPresenter for a code, and the presenter answers through the AccountView
 * callbacks here. onVerifyCode stores the code and starts a 60-second countdown on the button.
 * Submit compares the typed code with the stored one before calling register, and onModifySuccess
 * then opens RegisterOKActivity and closes this screen. The Timer and TimerTask are shared fields,
 * and stopCountdown clears them on success, on back and on destroy.
 */
package com.ixlavia.openuniversity.activitys;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlavia.androidbase.mvp.MvpActivity;
import com.ixlavia.androidbase.mvp.Presenter;
import com.ixlavia.androidbase.utils.ToastTool;
import com.ixlavia.androidbase.widget.loading.WaitDialog;
import com.ixlavia.openuniversity.R;
import com.ixlavia.openuniversity.presenter.account.AccountPresenter;
import com.ixlavia.openuniversity.presenter.account.AccountView;
import com.ixlavia.openuniversity.util.StringUtils;

import java.util.Timer;
import java.util.TimerTask;

public class RegisterActivity extends MvpActivity implements AccountView {
    @BindView(R.id.tv_usNavTitle)
    TextView tv_navTitle;
    @BindView(R.id.et_tel)
    EditText mtvtel;
    @BindView(R.id.et_telCode)
    EditText mEtTelCode;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    private WaitDialog waitDialog;
    /**
     * Seconds left on the get-code button. Each startCountdown resets it to 60.
     */
    private int countdown = 60;
    /**
     * Holds the code delivered through onVerifyCode. It is cleared before each new request, so
     * submit refuses until a fresh code arrives.
     */
    private String verifyCode;
    private Timer timer;
    private TimerTask timerTask;
    @BindView(R.id.btn_getCode)
    Button btnGetCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        tv_navTitle.setText("注册帐号");
        ((AccountPresenter) presenter).attachView(this);
        findViewById(R.id.rl_navBackLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * The timer waits one second and then ticks every second. Each tick is moved to the UI thread,
     * because only that thread may change the button. Starting from 60, the button shows 60s, then
     * 59s after one second. After 60 ticks it reaches 0s, and stopCountdown restores it. Making
     * the button unclickable keeps taps from requesting another code while the count runs.
     */
    private void startCountdown() {
        countdown = 60;
        btnGetCode.setText(countdown + "s");
        btnGetCode.setClickable(false);
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {// UI thread
                    @Override
                    public void run() {
                        countdown--;
                        btnGetCode.setText(countdown + "s");
                        if (countdown <= 0) {
                            stopCountdown();
                        }
                    }
                });
            }
        };
        timer.schedule(timerTask, 1000, 1000);
    }

    /**
     * The null checks let this run when no countdown exists, for example when back is pressed
     * before any code was sent, or when onDestroy calls it again afterwards.
     */
    private void stopCountdown() {
        if (timer != null) timer.cancel();
        if (timerTask != null) timerTask.cancel();
        timer = null;
        timerTask = null;
        btnGetCode.setClickable(true);
        btnGetCode.setText("发送验证码");
    }

    @Override
    public void onVerifyCode(String code) {
        verifyCode = code;
        ToastTool.showToast("发送成功，请留意手机收到的短信验证码", ToastTool.Success);
        startCountdown();
    }

    @Override
    public void showMessage(String msg) {
        ToastTool.showToast(StringUtils.isEmpty(msg) ? "注册失败，请重试" : msg,
                ToastTool.Error);
    }

    @Override
    public void onNoVerifyCode() {
        ToastTool.showToast("发送失败，请重试", ToastTool.Error);
    }

    @Override
    public void onModifySuccess() {
        stopCountdown();
        openActivity(RegisterOKActivity.class);
        finish();
    }

    @OnClick({R.id.btn_getCode, R.id.btn_submit})
    public void onClick(View v) {
        String msg = "";
        switch (v.getId()) {
            case R.id.btn_getCode:
                String tel = mtvtel.getText().toString().trim();
                if (StringUtils.isEmpty(tel)) msg = "请输入手机号";
                else if (!StringUtils.isPhoneNumber(tel)) msg = "请输入正确的手机号";
                else {
                    // Clearing first means a code from an earlier request cannot pass submit while
                    // this request is pending.
                    verifyCode = "";
                    ((AccountPresenter) presenter).requestVerifyCode(tel);
                    return;
                }
                break;
            case R.id.btn_submit:
                tel = mtvtel.getText().toString().trim();
                String code = mEtTelCode.getText().toString().trim();
                // The checks run in order, and the first failure picks the message: empty number,
                // bad number, no code sent yet, empty typed code, then a typed code that differs
                // from verifyCode.
                if (StringUtils.isEmpty(tel)) msg = "请输入手机号";
                else if (!StringUtils.isPhoneNumber(tel)) msg = "请输入正确的手机号";
                else if (StringUtils.isEmpty(verifyCode)) msg = "请先发送验证码";
                else if (TextUtils.isEmpty(code)) msg = "请输入验证码";
                else if (!StringUtils.isEqual(code, verifyCode)) msg = "手机验证码不正确";
                else {
                    ((AccountPresenter) presenter).register(tel);
                    return;
                }
                break;
        }
        // The success branches return early, so msg is non-empty only when a check failed.
        if (!msg.isEmpty())
            ToastTool.showToast(msg, ToastTool.Error);
    }

    protected AccountPresenter createAccountPresenter() {
        return new AccountPresenter(this);
    }

    @Override
    protected Presenter createPresenter() {
        return createAccountPresenter();
    }

    @Override
    public void getDataFail(String msg) {
        ToastTool.showToast(msg, ToastTool.Error);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        stopCountdown();
        super.onDestroy();
    }

    @Override
    public void showLoading() {
        // The dialog is created on first use and reused afterwards. Taps outside it do not cancel
        // it.
        if (waitDialog == null) {
            waitDialog = new WaitDialog(getHostContext(), R.style.WaitDialog);
            waitDialog.setCanceledOnTouchOutside(false);
        }
        waitDialog.show();
    }

    @Override
    public void hideLoading() {
        if (waitDialog != null && waitDialog.isShowing()) waitDialog.dismiss();
    }

    @Override
    public void onBackPressed() {
        stopCountdown();
        super.onBackPressed();
    }
}

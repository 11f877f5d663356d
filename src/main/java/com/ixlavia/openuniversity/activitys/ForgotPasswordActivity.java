/*
 * Resets an account password in two steps: first request an SMS code for a phone number, then
 * submit name, ID card, phone, code and the new password twice. Button clicks validate input on
 * the main thread and pass requests to an AccountPresenter, which answers through the AccountView
 * callbacks here. The code returned by a successful send is stored in sentCode and compared with
 * the typed code before a change is sent. While the code is pending, a Timer-driven countdown
 * makes the send button unclickable. That countdown is stopped on success, on back and on destroy.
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

public class ForgotPasswordActivity extends MvpActivity implements AccountView {
    @BindView(R.id.tv_usNavTitle)
    TextView tv_navTitle;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_card)
    EditText et_card;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.et_password2)
    EditText et_password2;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.btn_getCode)
    Button btnGetCode;

    /**
     * Created lazily by showLoading and reused for every later load.
     */
    private WaitDialog waitDialog;
    /**
     * Empty until a send succeeds, and cleared at the start of each new request, so an earlier
     * code cannot be used while a new send is pending or after it fails.
     */
    private String sentCode;

    /**
     * Both are set by startCountdown and nulled by stopCountdown, so non-null means a countdown is
     * running.
     */
    private Timer countdownTimer;
    private TimerTask countdownTask;
    private int countdown = 60;



    private void initTitleBar() {
        tv_navTitle.setText("找回密码");
        // The title bar's back goes through onBackPressed so the countdown is stopped as well.
        findViewById(R.id.rl_navBackLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    // Disables the "get code" button and counts down once per second
    private void startCountdown(){
        // Example: the label reads 60s now and 59s after one second; on the sixtieth tick it
        // reaches 0 and stopCountdown restores the send label, so the lock lasts about 60 seconds.
        countdown = 60;
        btnGetCode.setText(countdown + "s");
        btnGetCode.setClickable(false);

        countdownTimer = new Timer();
        countdownTask = new TimerTask() {
            @Override
            public void run() {
                // Timer runs its task on its own thread, so the counter and button are touched
                // only inside runOnUiThread, which also puts stopCountdown on the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        countdown --;
                        btnGetCode.setText(countdown + "s");
                        if(countdown <= 0){
                            stopCountdown();
                        }
                    }
                });
            }
        };
        // The first tick comes one second after the start, then one per second.
        countdownTimer.schedule(countdownTask, 1000, 1000);
    }

    /**
     * Null checks let this run when no countdown is active, as from onBackPressed or onDestroy
     * after the timer has ended; the button is made clickable again in every case.
     */
    private void stopCountdown(){
        if(countdownTimer != null){
            countdownTimer.cancel();
        }
        if(countdownTask != null){
            countdownTask.cancel();
        }

        countdownTimer = null;
        countdownTask = null;


        btnGetCode.setClickable(true);
        btnGetCode.setText("发送验证码");
    }


    /**
     * Success callback for requestVerifyCode: the code is stored for comparison, and the countdown
     * starts only here, so a failed send leaves the button usable.
     */
    @Override
    public void onVerifyCode(String code) {
        sentCode = code;
        ToastTool.showToast("发送成功，请留意手机收到的短信验证码", ToastTool.Success);
        startCountdown();
    }

    /**
     * An empty or null error falls back to a generic failure message.
     */
    @Override
    public void showMessage(String error) {
        ToastTool.showToast(StringUtils.isEmpty(error) ? "修改失败，请重试" : error, ToastTool.Error);
    }

    /**
     * sentCode stays empty after a failed send, so submit still asks for a code to be sent first.
     */
    @Override
    public void onNoVerifyCode() {
        ToastTool.showToast("发送失败，请重试", ToastTool.Error);
    }

    protected AccountPresenter createPresenter4() {
        return new AccountPresenter(this);
    }

    @Override
    public void getDataFail(String msg) {
        ToastTool.showToast(msg, ToastTool.Error);
    }

    /**
     * The countdown is stopped before finish so the timer does not keep firing against a closing
     * screen.
     */
    @Override
    public void onModifySuccess(){
        stopCountdown();
        ToastTool.showToast("修改成功，请牢记您的新密码！", ToastTool.Success);
        finish();
    }

    /**
     * Does nothing when the dialog was never created or is already hidden.
     */
    @Override
    public void hideLoading() {
        if (waitDialog != null) {
            if (waitDialog.isShowing()) {
                waitDialog.dismiss();
            }
        }
    }

    /**
     * Delegates to createPresenter4; onClick casts the base class's presenter to AccountPresenter,
     * which matches because this returns one.
     */
    @Override
    protected Presenter createPresenter() {
        return createPresenter4();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        ButterKnife.bind(this);
        initTitleBar();
    }

    @OnClick({R.id.btn_submit, R.id.btn_getCode})
    public void onClick(View view) {
        // Checks run in a fixed order and the first failure picks the single error toast; for
        // example, an empty name together with a bad phone shows only the name prompt.
        if (view.getId() == R.id.btn_submit){

            String tmpName = et_name.getText().toString().trim();
            String tmpCard = et_card.getText().toString().trim();
            String tmpPassword = et_password.getText().toString().trim();
            String tmpPassword2 = et_password2.getText().toString().trim();
            String tmpPhone = et_phone.getText().toString().trim();
            String code = et_code.getText().toString().trim();

            String tt;

            if(StringUtils.isEmpty(tmpName)){
                tt = "请输入姓名";
            }else if(StringUtils.isEmpty(tmpCard)){
                tt = "请输入身份证号";
            }else if(StringUtils.isEmpty(tmpPhone)){
                tt = "请输入手机号";
            }else if(!StringUtils.isPhoneNumber(tmpPhone)){
                tt = "请输入正确的手机号";
            }else if(StringUtils.isEmpty(sentCode)){
                // Reached when no send has succeeded since the last request, even if a code was
                // typed.
                tt = "请先发送验证码";
            }else if(TextUtils.isEmpty(code)){
                tt = "请输入验证码";
            }else if(StringUtils.isEmpty(tmpPassword)){
                tt = "请输入新密码";
            }else if(StringUtils.isEmpty(tmpPassword2)){
                tt = "请再次输入新密码";
            }else if(!StringUtils.isEqual(tmpPassword, tmpPassword2)){
                tt = "两次密码输入不一致";
            }else{
                // The entered code must match the one returned when it was sent
                if(StringUtils.isEqual(code, sentCode)){
                    ((AccountPresenter) presenter).changePassword(tmpPhone, tmpName, tmpCard, tmpPassword);
                    // The success path returns early so no toast is shown here; the outcome
                    // arrives through onModifySuccess or the error callbacks.
                    return;
                }else{
                    tt = "手机验证码不正确";
                }
            }

            // Every failed check ends here with exactly one error toast.
            ToastTool.showToast(tt, ToastTool.Error);
        }else if(view.getId() == R.id.btn_getCode){
            // Uses the same phone checks as submit, so an empty or malformed number never reaches
            // the presenter.
            String phone = et_phone.getText().toString().trim();
            if(StringUtils.isEmpty(phone)){
                ToastTool.showToast("请输入手机号", ToastTool.Error);
                return;
            }

            if(!StringUtils.isPhoneNumber(phone)){
                ToastTool.showToast("请输入正确的手机号", ToastTool.Error);
                return;
            }
            sentCode = "";
            ((AccountPresenter) presenter).requestVerifyCode(phone);
        }
    }


    /**
     * Each call shows the single shared dialog; touching outside it does not dismiss it.
     */
    @Override
    public void showLoading() {
        if (waitDialog == null) {
            waitDialog = new WaitDialog(getHostContext(), R.style.WaitDialog);
            waitDialog.setCanceledOnTouchOutside(false);
        }
        waitDialog.show();
    }

    /**
     * Stops the countdown before leaving; onDestroy stops it again, which stopCountdown tolerates
     * through its null checks.
     */
    @Override
    public void onBackPressed() {
        stopCountdown();
        super.onBackPressed();
    }

    /**
     * Covers exits that skip onBackPressed, such as the system destroying the activity.
     */
    @Override
    protected void onDestroy() {
        stopCountdown();
        super.onDestroy();
    }
}

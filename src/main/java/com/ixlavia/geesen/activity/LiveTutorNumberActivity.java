/*
 * Participant screen for one tutoring session, driven by a TutorNumberPresenter through
 * MvpActivity. onCreate reads the session id and participant count from the intent, shows the
 * count in the header and sets up a four-column grid. It then installs an empty TutorNumberAdapter
 * and asks the presenter to load members with AppConfig's term-course and class ids. The presenter
 * calls back into showLoading, then showTutorNumber or getDataFail, then hideLoading;
 * showTutorNumber hands the member list to the adapter.
 */
package com.ixlavia.geesen.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlavia.androidbase.mvp.MvpActivity;
import com.ixlavia.androidbase.utils.ToastTool;
import com.ixlavia.androidbase.widget.loading.WaitDialog;
import com.ixlavia.geesen.AppConfig;
import com.ixlavia.geesen.R;
import com.ixlavia.geesen.adapter.SpaceItemDecoration;
import com.ixlavia.geesen.adapter.TutorNumberAdapter;
import com.ixlavia.geesen.bean.BeanTutorNumber;
import com.ixlavia.geesen.tutornumber.TutorNumberPresenter;
import com.ixlavia.geesen.tutornumber.TutorNumberView;
import com.jaeger.library.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * *********************************************************
 *
 * @explain 参与辅导人数
 * **********************************************************
 */

public class LiveTutorNumberActivity extends MvpActivity<TutorNumberPresenter> implements TutorNumberView {

    @BindView(R.id.ll_back_icon)
    LinearLayout backIcon;
    @BindView(R.id.rl_video_title)
    RelativeLayout rlVideoTitle;
    @BindView(R.id.tv_name)
    TextView tvNumber;
    @BindView(R.id.recylerView)
    RecyclerView recyclerView;
    /**
     * The count passed by the detail screen; it is only shown as text and never checked against
     * the loaded list.
     */
    private String number;
    private String liveId;
    private TutorNumberAdapter adapter;

    private void initViews() {
        // A missing extra leaves number null, and string concatenation then prints the word null.
        tvNumber.setText("共 " + number + " 人参与辅导");
        recyclerView.setHasFixedSize(true);
        // Four items per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.addItemDecoration(new SpaceItemDecoration(this));


    }

    private void loadData() {
        // The adapter is created and set before the request starts, so showTutorNumber always has
        // one to fill.
        adapter = new TutorNumberAdapter();
        recyclerView.setAdapter(adapter);
        // Relies on AppConfig having been filled by LiveMainActivity earlier in the same process.
        presenter.loadTutorNumber(AppConfig.termCourseId, AppConfig.classId, liveId);

    }

    @Override
    protected TutorNumberPresenter createPresenter() {
        // The presenter attaches this activity as its view in its constructor.
        return new TutorNumberPresenter(LiveTutorNumberActivity.this);
    }

    @Override
    public void showLoading() {
        // Created on the first load and reused afterwards; touches outside the dialog do not
        // dismiss it.
        if (loadingDialog == null) {
            loadingDialog = new WaitDialog(this, R.style.dialog);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        // Dismisses only a dialog that exists and is showing, so hideLoading before any
        // showLoading does nothing.
        if (loadingDialog != null && loadingDialog.isShowing() && this != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void getDataFail(String msg) {
        ToastTool.showToast(msg, ToastTool.Error);
    }

    @Override
    public void showTutorNumber(BeanTutorNumber bean) {
        // Replaces the adapter's rows with the member list from the response.
        adapter.setNewData(bean.getMemberList());
    }

    /**
     * Shared by showLoading and hideLoading; null until the first load starts.
     */
    private WaitDialog loadingDialog;

    @OnClick(R.id.ll_back_icon)
    public void onClick() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutor_number);
        ButterKnife.bind(this);
        StatusBarUtil.setColor(LiveTutorNumberActivity.this, Color.parseColor("#3392ff"), 0);
        // Extras are read before initViews and loadData, which use number and liveId.
        liveId = getIntent().getStringExtra("ONLINETUTOR_ID");
        number = getIntent().getStringExtra("number");
        initViews();
        loadData();


    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("直播统计界面");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("直播统计界面");
        MobclickAgent.onResume(this);
    }
}

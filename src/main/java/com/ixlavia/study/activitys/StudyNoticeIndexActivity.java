/*
 * Lists notices in a paged RecyclerView. Data is loaded through NoticePresenter, which answers
 * through the NoticeView callbacks showNotices and getDataFail. The page counter and the searching
 * flag are shared by the initial load, the search action, pull-to-refresh and showNotices, and
 * together they decide whether a result replaces the list or is appended to it. Tapping a notice
 * marks its row as opened, opens the detail screen and asks the presenter to mark the notice read.
 */
package com.ixlavia.study.activitys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixlavia.androidbase.mvp.MvpActivity;
import com.ixlavia.androidbase.utils.ToastTool;
import com.ixlavia.androidbase.widget.DividerLine;
import com.ixlavia.androidbase.widget.loading.WaitDialog;
import com.ixlavia.study.R;
import com.ixlavia.study.adapter.NoticeAdapter;
import com.ixlavia.study.bean.StudyNoticeBean;
import com.ixlavia.study.notice.NoticePresenter;
import com.ixlavia.study.notice.NoticeView;
import com.jaeger.library.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class StudyNoticeIndexActivity extends MvpActivity<NoticePresenter> implements SwipeRefreshLayout.OnRefreshListener, NoticeView {

    @BindView(R.id.txt_seachStr)
    EditText txtSearchStr;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title)
    TextView title;

    private WaitDialog waitDialog;
    /**
     * Holds the next page to request. Each request sends the current value and then increments it,
     * so after the first load page is 2.
     */
    private int page = 1;
    public NoticeAdapter adapter;
    /**
     * When true, showNotices replaces the list instead of appending to it. The search action sets
     * it and onRefresh clears it.
     */
    private boolean searching = false;

    private void loadNotices() {
        // An empty keyword requests the unfiltered list. page++ + "" sends "1" on the first call
        // and leaves page at 2.
        presenter.loadNotices("", page++ + "");
    }

    private void initViews() {
        title.setText("通知公告");
        DividerLine divider = new DividerLine(LinearLayoutManager.VERTICAL);
        divider.setSize(1);
        divider.setColor(0xffdddddd);
        refresh.setColorSchemeColors(Color.parseColor("#0177d9"));
        refresh.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(divider);
        adapter = new NoticeAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                StudyNoticeBean notice = adapter.getItem(position);
                adapter.markOpened(position);
                Intent intent = new Intent(StudyNoticeIndexActivity.this, StudyNoticeInfoActivity.class);
                intent.putExtra("noticeBean", notice);
                startActivity(intent);
                // The position goes to the presenter along with the notice's BULLETIN_ID, so the
                // presenter can tell which row the read mark belongs to.
                presenter.markNoticeRead(position,notice.getBULLETIN_ID());
            }
        });
        txtSearchStr.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    searching = true;
                    // Resets to the first page so a new search starts from the top: the request
                    // sends "1" and leaves page at 2.
                    page = 1;
                    presenter.loadNotices(txtSearchStr.getText().toString(), page++ + "");
                }
                // Returning false leaves the event unconsumed, so the default editor action
                // handling still runs.
                return false;
            }
        });
    }

    @Override
    public void showNotices(List<StudyNoticeBean> list) {
        // The refresh spinner is stopped on every result, whether the load came from a pull or
        // from another path.
        if (refresh.isRefreshing()) {
            refresh.setRefreshing(false);
        }
        // Search results replace the list, and other loads append to it. After a refresh the list
        // has already been cleared, so appending page 1 produces a fresh list.
        if(searching) {
            adapter.setNewData(list);
        }else {
            adapter.addData(list);
        }
    }

    @Override
    public void markOpened(int pos){

    }

    @Override
    public void getDataFail(String msg) {
        ToastTool.showToast(msg, ToastTool.Error);
        if (refresh.isRefreshing()) {
            refresh.setRefreshing(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.study_activity_notice);
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, Color.parseColor("#3392ff"), 0);
        initViews();
        loadNotices();
    }

    @Override
    public void showLoading() {
        // The dialog is created once on first use and then reused; touches outside it do not
        // cancel it.
        if (waitDialog == null) {
            waitDialog = new WaitDialog(this, R.style.WaitDialog);
            waitDialog.setCanceledOnTouchOutside(false);
        }
        waitDialog.show();
    }

    @Override
    public void hideLoading() {
        if (waitDialog != null) {
            if (waitDialog.isShowing()) {
                waitDialog.dismiss();
            }
        }
    }

    @Override
    protected NoticePresenter createPresenter() {
        return new NoticePresenter(this);
    }

    @OnClick(R.id.back_layout)
    public void onClick() {
        finish();
    }


    @Override
    public void onRefresh() {
        // The list is cleared and page reset to 1 before loading, so the result starts from an
        // empty list. searching is cleared here so that later pages append rather than replace.
        adapter.clearData();
        page = 1;
        loadNotices();
        searching=false;
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("通知公告");
        MobclickAgent.onPause(StudyNoticeIndexActivity.this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("通知公告");
        MobclickAgent.onResume(StudyNoticeIndexActivity.this);
    }
}

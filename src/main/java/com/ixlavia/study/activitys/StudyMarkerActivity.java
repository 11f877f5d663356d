/*
 * Lists bookmarks in a paged, searchable list with pull-to-refresh and load-more. The field page
 * holds the next page number to request. Each request sends it and then increments it; a refresh
 * or a search resets it to 1 and empties the adapter; a failed request steps it back. Results
 * arrive in showMarkers, which appends them and compares page with the reported total to turn off
 * load-more and show a footer. showLoading and hideLoading reuse one lazily created wait dialog.
 */
package com.ixlavia.study.activitys;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.ixlavia.study.adapter.StudyMarkerAdapter;
import com.ixlavia.study.mvp.studymarker.StudyMarkerPresenter;
import com.ixlavia.study.mvp.studymarker.StudyMarkerView;
import com.ixlavia.study.bean.StudyMarkerBean;
import com.jaeger.library.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class StudyMarkerActivity extends MvpActivity<StudyMarkerPresenter> implements StudyMarkerView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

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

    private WaitDialog loadingDialog;
    public StudyMarkerAdapter adapter;
    /**
     * This is the next page to request, starting from 1.
     */
    private int page = 1;
    /**
     * This footer is shown once the last page has loaded, and removed again on refresh or search.
     */
    private View footerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.study_activity_marker);
        StatusBarUtil.setColor(this, Color.parseColor("#3392ff"),0);
        ButterKnife.bind(this);

        initViews();
        loadData();
    }

    private void loadData() {
        // Post-increment sends the current value, for example "1", and leaves page at 2. The
        // search text in the box applies to every page.
        presenter.loadMarkers(txtSearchStr.getText().toString().trim(), page++ + "");
    }

    private void initViews() {

        title.setText("\u5b66\u4e60\u4e66\u7b7e");

        DividerLine line = new DividerLine(LinearLayoutManager.VERTICAL);
        line.setSize(1);
        line.setColor(0xFFDDDDDD);

        refresh.setColorSchemeColors(Color.parseColor("#0177d9"));
        refresh.setOnRefreshListener(this);

        txtSearchStr.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action triggers a search. Returning false leaves the
                // event to the default handling as well.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // A new search restarts the count from the first page, on an emptied list.
                    page = 1;
                    adapter.clearData();
                    // This re-enables load-more, which showMarkers turns off after the last page;
                    // 10 is passed as the page size.
                    adapter.openLoadMore(10, true);
                    // Removing the end-of-list footer keeps it from staying under a fresh result.
                    adapter.removeFooterView(footerView);
                    search();
                }
                return false;
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(line);
        adapter = new StudyMarkerAdapter();
        adapter.openLoadAnimation();
        adapter.setOnLoadMoreListener(this);
        adapter.openLoadMore(10, true);

        // The view is inflated against the RecyclerView's parent for its layout params but is not
        // attached to it. The adapter shows it when there is no data.
        View emptyView = LayoutInflater.from(getHostContext()).inflate(R.layout.study_recycle_nothing, (ViewGroup) recyclerView.getParent(), false);

        footerView = LayoutInflater.from(getHostContext()).inflate(R.layout.study_no_loading, (ViewGroup) recyclerView.getParent(), false);

        adapter.setEmptyView(false, emptyView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showMarkers(String totalPage, List<StudyMarkerBean> marker) {
        if (refresh.isRefreshing()) {
            refresh.setRefreshing(false);
        }

        // A null or empty page adds no rows, but the total is still checked below.
        if (marker != null && marker.size() != 0) {
            adapter.notifyDataChangedAfterLoadMore(marker, true);
        }

        // For example, with totalPage "3", page is 4 after the third request, so load-more is
        // turned off and the footer is added. A non-numeric total is caught and only printed.
        if (!TextUtils.isEmpty(totalPage)) {
            try {
                int totalPageItems = Integer.parseInt(totalPage);
                // page has already been advanced by the request, so at this point it holds the
                // next page number: past the total once the last page has arrived.
                if (page > totalPageItems) {
                    adapter.notifyDataChangedAfterLoadMore(false);
                    // Checking the footer count keeps a repeated call from adding a second copy of
                    // the footer.
                    if (adapter.getFooterLayoutCount() == 0) {
                        adapter.addFooterView(footerView);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void search() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Hides the soft keyboard, using the window token of the focused view, before sending the
        // search.
        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        String seachStr = txtSearchStr.getText().toString().trim();
        // This sends the same request as loadData, but after the search action has reset page to
        // 1.
        presenter.loadMarkers(seachStr, page++ + "");
    }

    @Override
    public void getDataFail(String msg) {
        // The failed request already advanced page, so step back to ask for the same page again.
        if (page > 1) {
            page--;
        }
        ToastTool.showToast(msg, ToastTool.Error);
        if (refresh.isRefreshing()) {
            refresh.setRefreshing(false);
        }
    }

    @Override
    protected StudyMarkerPresenter createPresenter() {
        return new StudyMarkerPresenter(this);
    }

    @Override
    public void showLoading() {
        // The dialog is created once and reused; tapping outside it does not dismiss it.
        if (loadingDialog == null) {
            loadingDialog = new WaitDialog(this, R.style.WaitDialog);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        // Does nothing if the dialog was never created or is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        loadData();
    }

    @Override
    public void onRefresh() {
        // This is the same reset as a search: first page, empty list, load-more turned back on and
        // footer removed.
        page = 1;
        adapter.clearData();
        adapter.openLoadMore(10, true);
        adapter.removeFooterView(footerView);
        loadData();
    }

    @OnClick(R.id.back_layout)
    public void onClick() {
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("\u5b66\u4e60\u4e66\u7b7e");
        MobclickAgent.onPause(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("\u5b66\u4e60\u4e66\u7b7e");
        MobclickAgent.onResume(this);
    }

}

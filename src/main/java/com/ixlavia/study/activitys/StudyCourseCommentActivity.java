/*
 * Lists the comments of one course task page by page and lets the user post a new one. Requests go
 * through the CommentPresenter, which calls back into showComments, getDataFail,
 * onCommentSubmitted, showLoading and hideLoading. pageNo and loadingMore are shared state:
 * pull-to-refresh and a successful post reset to page 1 and clear the list, load-more advances the
 * page, and a failed load-more steps it back. The task id is read from the intent on the first
 * load and reused for every later request, including submission.
 */
package com.ixlavia.study.activitys;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.ixlavia.study.adapter.CourseCommentAdapter;
import com.ixlavia.study.bean.StudyCourseCommentSubBean;
import com.ixlavia.study.comment.CommentPresenter;
import com.ixlavia.study.comment.CommentView;
import com.jaeger.library.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * Acts as its own pull-to-refresh listener, load-more listener and presenter view.
 */
public class StudyCourseCommentActivity extends MvpActivity<CommentPresenter> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, CommentView {

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title)
    TextView title;


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.edt_reply)
    EditText edtReply;
    @BindView(R.id.txt_reply)
    TextView txtReply;

    private CourseCommentAdapter adapter;

    /**
     * 1-based page of the latest request; it is advanced before a load-more and rolled back if
     * that load fails.
     */
    private int pageNo = 1;
    /**
     * True only while a load-more request is pending, so getDataFail knows whether to undo the
     * page increment.
     */
    private boolean loadingMore;
    private String taskId;
    private WaitDialog loadingDialog;

    /**
     * End-of-list footer. It is added once the last page arrives and removed whenever the list is
     * reset.
     */
    private View noLoadingView;

    /**
     * Must run before the first loadComments, because the adapter created here receives that first
     * page.
     */
    private void initViews() {
        title.setText("课程评论");

        refresh.setColorSchemeColors(Color.parseColor("#3392ff"));
        refresh.setOnRefreshListener(this);


        DividerLine dividerLine = new DividerLine(LinearLayoutManager.VERTICAL);
        dividerLine.setSize(1);
        dividerLine.setColor(0xffdddddd);

        recyclerView.addItemDecoration(dividerLine);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CourseCommentAdapter();
        adapter.openLoadAnimation();
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this);
        // Load-more is opened with a page size of 10, and every reset reopens it with the same
        // arguments.
        adapter.openLoadMore(10, true);
        //添加自定义空视图
        View customView = LayoutInflater.from(getHostContext()).inflate(R.layout.study_recycle_nothing, (ViewGroup) recyclerView.getParent(), false);
        noLoadingView = LayoutInflater.from(getHostContext()).inflate(R.layout.study_no_loading, (ViewGroup) recyclerView.getParent(), false);
        // customView is the placeholder the adapter shows when it has no rows.
        adapter.setEmptyView(false, customView);

    }

    /**
     * The page number goes to the presenter as a string, so page 2 is sent as "2".
     */
    private void loadComments() {
        // TaskId is read from the intent only on the first call and is cached afterwards.
        if (taskId == null)
            taskId = getIntent().getExtras().getString("TaskId");
        presenter.loadComments(taskId, pageNo + "");
    }

    /**
     * pages is the total page count as text; data is one page of comments appended to the list.
     */
    @Override
    public void showComments(String pages, List<StudyCourseCommentSubBean> data) {

        //处理刷新
        if (refresh.isRefreshing())
            refresh.setRefreshing(false);
        // Cleared on success so a later failure is not mistaken for a failed load-more.
        loadingMore = false;

        // A null or empty page appends nothing.
        if (data != null && data.size() != 0)
            adapter.notifyDataChangedAfterLoadMore(data, true);

        //处理显示没有更多
        if (!TextUtils.isEmpty(pages))
            try {
                // Reaching the final page closes load-more and shows the end footer: with pages
                // "3", receiving page 3 stops further requests. The footer-count check keeps the
                // footer from being added twice. A non-numeric pages string is caught and logged,
                // and load-more stays open.
                if (pageNo >= Integer.parseInt(pages)) {
                    adapter.notifyDataChangedAfterLoadMore(false);
                    if (adapter.getFooterLayoutCount() == 0)
                        adapter.addFooterView(noLoadingView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
    }


    protected CommentPresenter newPresenter() {
        return new CommentPresenter(this);
    }

    @Override
    public void onCommentSubmitted() {
        ToastTool.showToast("评论成功", ToastTool.Success);
        edtReply.setText("");
        // Posting resets to page 1 exactly as onRefresh does, so the list reloads from its first
        // page.
        pageNo = 1;
        loadingMore = false;
        adapter.clearData();
        adapter.openLoadMore(10, true);
        adapter.removeFooterView(noLoadingView);
        loadComments();
    }

    @Override
    public void getDataFail(String msg) {
        ToastTool.showToast(msg, ToastTool.Error);
        // Only a failed load-more rewinds pageNo, so the next scroll retries the same page. A
        // failed refresh or first load stays on page 1.
        if (loadingMore) {
            loadingMore = false;
            pageNo--;
        }

        if (refresh.isRefreshing())
            refresh.setRefreshing(false);
    }

    @Override
    public void hideLoading() {
        // Does nothing if the dialog was never created or is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    @Override
    protected CommentPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.study_activity_coursecomment);
        StatusBarUtil.setColor(this, Color.parseColor("#3392ff"), 0);
        ButterKnife.bind(this);
        initViews();
        loadComments();
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request; getDataFail undoes it if the request fails.
        pageNo++;
        loadingMore = true;
        loadComments();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("课程评论");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        loadingMore = false;
        // The list is cleared, load-more is reopened and the end footer is removed, so a list that
        // had hit its last page can page again.
        adapter.clearData();
        adapter.openLoadMore(10, true);
        adapter.removeFooterView(noLoadingView);
        loadComments();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("课程评论");
        MobclickAgent.onResume(this);
    }

    @Override
    public void showLoading() {
        // The dialog is created lazily on first use and reused afterwards; touches outside it do
        // not dismiss it.
        if (loadingDialog == null) {
            loadingDialog = new WaitDialog(this, R.style.WaitDialog);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.show();
    }

    @OnClick({R.id.back_layout, R.id.txt_reply})
    public void onClick(View view) {
        // One handler serves both bound views, dispatching on the view id.
        if (view.getId() == R.id.back_layout) {
            finish();
        } else if (view.getId() == R.id.txt_reply) {
            // Whitespace-only input is rejected, and the trimmed text is what gets sent.
            if (TextUtils.isEmpty(edtReply.getText().toString().trim())) {
                ToastTool.showToast("评论内容不能为空", ToastTool.Common);
                return;
            }
            try {
                hideKeyboard();
                // The comment is URL-encoded as UTF-8 before submission, so a space becomes "+"
                // and "&" becomes "%26".
                presenter.submitComment(taskId, URLEncoder.encode(edtReply.getText().toString().trim(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }
}

/*
 * Shows one paged list of questions, selected by the fType argument, with pull-to-refresh and
 * load-more. Refresh, load-more and the StudyQuestionEvent subscriber all adjust pageIndex and
 * call loadData, which asks QuestionListPresenter for that page; results come back through
 * showQuestions or getDataFail. pageIndex and the footer view are shared between these paths, and
 * the footer marks the last page. Tapping a row opens StudyQuestionDetailActivity with the row's
 * bean and the fType.
 */
package com.ixlavia.study.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixlavia.androidbase.mvp.MvpFragment;
import com.ixlavia.androidbase.utils.ToastTool;
import com.ixlavia.androidbase.widget.DividerLine;
import com.ixlavia.androidbase.widget.loading.WaitDialog;
import com.ixlavia.study.R;
import com.ixlavia.study.activitys.StudyQuestionDetailActivity;
import com.ixlavia.study.adapter.StudyQuestionAdapter;
import com.ixlavia.study.presenter.question.QuestionListPresenter;
import com.ixlavia.study.presenter.question.StudySolveQuestionView;
import com.ixlavia.study.bean.StudyQuestionMapBean;
import com.ixlavia.study.event.StudyQuestionEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StudySolveQuestionItemFragment extends MvpFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, StudySolveQuestionView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    private View rootView;
    private WaitDialog waitDialog;
    /**
     * Defaults to 1 when no arguments are set. It is read in initView, sent with every request and
     * passed on to the detail screen.
     */
    private int fType = 1;
    /**
     * The 1-based page last requested. Load-more raises it, refresh and the event reset it to 1,
     * and a failed page lowers it again.
     */
    private int pageIndex = 1;
    private StudyQuestionAdapter adapter;
    /**
     * End-of-list footer, inflated once and then added or removed as the last page is reached or
     * the list restarts.
     */
    private View footerView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so events arrive for the whole
        // fragment lifetime, including while its view is detached.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the cached view after detaching it from the old parent. initView and the first
        // page load run only on the first inflation.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.study_fragment_qusetionitem, container, false);
            ButterKnife.bind(this, rootView);
            initView();
            loadData();
        }
        return rootView;
    }

    private void initView() {
        // fType must be read before loadData, which runs right after initView and sends it with
        // the request.
        if (getArguments() != null) {

            fType = getArguments().getInt("fType");
        }
        //添加分隔线
        DividerLine itemDecoration = new DividerLine(LinearLayoutManager.VERTICAL);
        itemDecoration.setSize(1);
        itemDecoration.setColor(0xffdddddd);
        refresh.setColorSchemeColors(Color.parseColor("#0177d9"));
        refresh.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(itemDecoration);
        adapter = new StudyQuestionAdapter();
        adapter.openLoadAnimation();
        adapter.setOnLoadMoreListener(this);
        adapter.openLoadMore(10, true);
        // Both views are inflated against the list's parent without attaching. The first becomes
        // the adapter's empty view and the second the end-of-list footer.
        final View loadFailView = LayoutInflater.from(getContext()).inflate(R.layout.study_recycle_nothing, (ViewGroup) recyclerView.getParent(), false);
        footerView = LayoutInflater.from(getContext()).inflate(R.layout.study_no_loading, ((ViewGroup) recyclerView.getParent()), false);
        adapter.setEmptyView(false, loadFailView);
        recyclerView.setAdapter(adapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The bean goes into the bundle as a Parcelable, together with fType for the
                // detail screen.
                StudyQuestionMapBean bean = (StudyQuestionMapBean) adapter.getItem(position);
                Intent intent = new Intent(getActivity(),StudyQuestionDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("userQuestionBean",bean);
                bundle.putInt("fType",fType);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    protected QuestionListPresenter createPresenter() {
        return new QuestionListPresenter(this);
    }

    @Override
    public void showQuestions(String pages, List<StudyQuestionMapBean> questions) {
        // Stops the refresh spinner whether or not the page brought any items.
        if (refresh.isRefreshing()) {
            refresh.setRefreshing(false);
        }
        // Appends the page. A null or empty page adds nothing but still reaches the last-page
        // check.
        if (questions != null && questions.size() != 0) {
            adapter.notifyDataChangedAfterLoadMore(questions, true);
        }
        if (!TextUtils.isEmpty(pages)) {
            try {
                // pages is the total page count as text. With pages "3", the third response
                // arrives with pageIndex 3, so load-more is closed and the footer is added; the
                // footer count check keeps it from being added twice. A non-numeric value is
                // caught and the list stays open.
                if (pageIndex >= Integer.parseInt(pages)) {
                    adapter.notifyDataChangedAfterLoadMore(false);
                    if (adapter.getFooterLayoutCount() == 0) {
                        adapter.addFooterView(footerView);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void getDataFail(String msg) {
        ToastTool.showToast(msg, ToastTool.Error);
        if (refresh.isRefreshing()) {
            refresh.setRefreshing(false);
        }
        // Steps back so the next load-more requests the failed page again, and closes the pending
        // load-more. A failed first page leaves pageIndex at 1.
        if (pageIndex > 1) {
            pageIndex--;
            adapter.notifyDataChangedAfterLoadMore(false);
        }
    }


    @Override
    public void hideLoading() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    @Override
    public void showLoading() {
        if (waitDialog == null) {
            waitDialog = new WaitDialog(getActivity(), R.style.WaitDialog);
            waitDialog.setCanceledOnTouchOutside(false);
        }
        waitDialog.show();
    }

    private void loadData() {
        ((QuestionListPresenter) presenter).loadQuestions(fType, pageIndex + "");
    }


    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StudyQuestionEvent studyQuestionEvent){
        // Only the lists of type 2 and 3 restart on this event, using the same reset as onRefresh.
        if(fType==2||fType==3){
            pageIndex = 1;
            adapter.clearData();
            adapter.openLoadMore(10, true);
            adapter.removeFooterView(footerView);
            loadData();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Advances before loading; getDataFail undoes the step if the request fails.
        pageIndex++;
        loadData();
    }

    @Override
    public void onRefresh() {
        // Data is cleared and load-more reopened before the new first page arrives. The footer is
        // removed so it can be re-added when the last page is reached again.
        pageIndex = 1;
        adapter.clearData();
        adapter.openLoadMore(10, true);
        adapter.removeFooterView(footerView);
        loadData();
    }
}

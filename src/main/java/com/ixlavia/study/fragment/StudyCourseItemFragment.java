/*
 * Shows the tasks of one course period as a sectioned, pull-to-refresh list. The period id and
 * flag arrive as fragment arguments and go to a TaskPresenter, which answers through showTasks or
 * getDataFail. showTasks flattens the grouped result into header rows and task rows and builds a
 * new adapter. Tapping a task row opens StudySectionActivity only when the task is marked
 * finished. A swipe or a StudyCourseRefreshEvent reloads the list. The fragment registers with the
 * EventBus on its first view creation and unregisters in onDestroy.
 */
package com.ixlavia.study.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixlavia.androidbase.mvp.MvpFragment;
import com.ixlavia.androidbase.utils.ToastTool;
import com.ixlavia.androidbase.widget.DividerLine;
import com.ixlavia.androidbase.widget.loading.WaitDialog;
import com.ixlavia.study.R;
import com.ixlavia.study.adapter.CourseTaskAdapter;
import com.ixlavia.study.activitys.StudySectionActivity;
import com.ixlavia.study.bean.StudyCourseTaskBean;
import com.ixlavia.study.bean.StudyCourseTaskItemBean;
import com.ixlavia.study.event.StudyCourseRefreshEvent;
import com.ixlavia.study.task.CourseItemView;
import com.ixlavia.study.task.TaskPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StudyCourseItemFragment extends MvpFragment implements SwipeRefreshLayout.OnRefreshListener, CourseItemView {


    /**
     * Cached across onCreateView calls so the views and loaded data are reused rather than
     * inflated and fetched again.
     */
    private View rootView;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;

    /**
     * Null until the first non-empty showTasks; each later non-empty load replaces it with a new
     * instance.
     */
    private CourseTaskAdapter adapter;
    private WaitDialog waitDialog;

    /**
     * Read from the PeriodId and Flg arguments and passed unchanged on every load.
     */
    private String periodId;
    private String flg;

    /**
     * Set by onRefresh. showTasks and getDataFail clear it and stop the spinner.
     */
    private boolean refreshing = false;

    /**
     * Only looks up views and decorates the list here. The layout manager and adapter are attached
     * later in setupList, so the list stays empty until tasks arrive.
     */
    private void initViews() {

        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeLayout);
        refreshLayout.setColorSchemeColors(Color.parseColor("#0177d9"));
        refreshLayout.setOnRefreshListener(this);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);

        DividerLine divider = new DividerLine(LinearLayoutManager.VERTICAL);
        divider.setSize(1);
        divider.setColor(0xffdddddd);
        recyclerView.addItemDecoration(divider);
    }

    /**
     * Rebuilds the layout manager and adapter on every call, replacing the rows shown before.
     * Change animations are turned off so updated rows are redrawn in place.
     */
    private void setupList(List<StudyCourseTaskItemBean> studyCourseTaskItemBeanList) {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CourseTaskAdapter(studyCourseTaskItemBeanList);
        recyclerView.setAdapter(adapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only clicks on the task row layout react, and only when the adapter has data.
                // The extras keys, spelled as they stand, are what the section screen receives.
                if (adapter.getData() != null && adapter.getData().size() != 0) {
                    if (view.getId() == R.id.rl_course_item) {
                        StudyCourseTaskItemBean studyCourseTaskItemBean = ((StudyCourseTaskItemBean) adapter.getItem(position));

                        // Only a DO_FINISH value of exactly Y opens the task; any other value
                        // shows a toast instead.
                        if (studyCourseTaskItemBean.getDO_FINISH().equals("Y")) {
                            Intent intent = new Intent(getActivity(), StudySectionActivity.class);
                            Bundle bundle = new Bundle();

                            String taskId = studyCourseTaskItemBean.getTASK_ID();
                            String totalSocre = studyCourseTaskItemBean.getTASK_ALL_POINT();
                            String socre = studyCourseTaskItemBean.getUSERPOINT();
                            String proOver = studyCourseTaskItemBean.getPRO_OVER();
                            String mustAct = studyCourseTaskItemBean.getTASK_MUST_ACT_COUNT();

                            bundle.putString("TaskId", taskId);
                            bundle.putString("TotalSocre", totalSocre);
                            bundle.putString("Socre", socre);
                            bundle.putString("ProOver", proOver);
                            bundle.putString("MustAct", mustAct);

                            intent.putExtras(bundle);
                            startActivity(intent);

                        } else {
                            ToastTool.showToast("本章的课程内容暂未开放", ToastTool.Common);
                        }
                    }
                }

            }
        });
    }

    private void loadTasks() {
        ((TaskPresenter) presenter).loadTasks(periodId, flg);
    }

    @Override
    public void showTasks(List<StudyCourseTaskBean> list) {
        // Stops the spinner only when onRefresh started this load. Loads started at creation or by
        // the refresh event leave the flag false.
        if (refreshing) {
            refreshLayout.setRefreshing(false);
            refreshing = false;
        }

        // Each area becomes a type 1 header row followed by its tasks retyped as 2. For example,
        // areas with 3 and 2 tasks give 7 rows: header, 3 tasks, header, 2 tasks. A null or empty
        // list leaves the current rows untouched.
        if (list != null && list.size() != 0) {
            List<StudyCourseTaskItemBean> items = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                items.add(new StudyCourseTaskItemBean(1, list.get(i).getAREA_NAME()));
                for (StudyCourseTaskItemBean item : list.get(i).getTASKLIST()) {
                    item.setItemType(2);
                    items.add(item);
                }
            }

            setupList(items);
        }
    }

    @Override
    protected TaskPresenter createPresenter() {
        return new TaskPresenter(this);
    }

    @Override
    public void getDataFail(String message) {
        // Resets the spinner as showTasks does, so a failed refresh does not leave it spinning.
        if (refreshing) {
            refreshLayout.setRefreshing(false);
            refreshing = false;
        }
        ToastTool.showToast(message, ToastTool.Error);
    }

    @Override
    public void showLoading() {
        if (waitDialog == null) {
            waitDialog = new WaitDialog(getActivity(), R.style.WaitDialog);
            waitDialog.setCanceledOnTouchOutside(false);
        }
        waitDialog.show();
    }

    @Override
    public void hideLoading() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A reused root is detached from its old parent, since a View can have only one parent.
        // Everything in the else branch runs once per instance.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.study_fragment_courseitem, container, false);
            //注册eventbus
            EventBus.getDefault().register(this);

            // getArguments is dereferenced directly, so the fragment must be created with a bundle
            // holding these keys, as the course fragment's setupPager does.
            periodId = getArguments().getString("PeriodId");
            flg = getArguments().getString("Flg");

            initViews();

            loadTasks();
        }

        return rootView;
    }

    /**
     * Unregistering pairs with the single registration made on the first onCreateView. It runs
     * when the fragment itself is destroyed, not when only its view is.
     */
    @Override
    public void onDestroy() {
        //注销eventbus
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    //收到是否刷新任务事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StudyCourseRefreshEvent event) {
        // The adapter is null until tasks have loaded. When it exists, its rows are cleared before
        // the reload, so old tasks vanish even if the new result is empty.
        if (adapter != null) {
            adapter.clearData();
        }

        loadTasks();
    }

    @Override
    public void onRefresh() {
        // The flag is set before loading so the reply knows to stop the spinner.
        refreshing = true;
        loadTasks();
    }

}

/*
 * Lists the downloadable activities of one task of a course for offline caching. onCreate binds
 * the views, prepares the list with an empty view, and asks OfflinePresenter for the task named by
 * the "taskId" extra. The presenter replies through showCourseData or getDataFail. showCourseData
 * overlays the activities saved as JSON in ACache under "CourseOffline", so each activity keeps
 * its stored download state, and then restarts the items that were downloading. onDestroy closes
 * the adapter's sessions.
 */
package com.ixlavia.study.activitys;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlavia.androidbase.mvp.MvpActivity;
import com.ixlavia.androidbase.utils.ACache;
import com.ixlavia.androidbase.utils.ToastTool;
import com.ixlavia.androidbase.widget.DividerLine;
import com.ixlavia.androidbase.widget.loading.WaitDialog;
import com.ixlavia.study.R;
import com.ixlavia.study.adapter.OfflineCourseAdapter;
import com.ixlavia.study.bean.StudyOfflineActBean;
import com.ixlavia.study.bean.StudyOfflineBean;
import com.ixlavia.study.mvp.offline.OfflineCacheView;
import com.ixlavia.study.mvp.offline.OfflinePresenter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class StudyOfflineCacheActivity extends MvpActivity<OfflinePresenter> implements OfflineCacheView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loadHint)
    TextView loadHint;
    @BindView(R.id.txt_module)
    TextView txtModule;
    @BindView(R.id.rightBtn)
    Button rightBtn;
    @BindView(R.id.back_layout)
    LinearLayout backLayout;

    private OfflineCourseAdapter adapter;
    private WaitDialog loadingDialog;

    private void initRecyclerView() {
        loadHint.setText("(目前只支持视频下载)");
        DividerLine divider = new DividerLine(LinearLayoutManager.VERTICAL);
        divider.setSize(1);
        divider.setColor(0xffdddddd);
        recyclerView.addItemDecoration(divider);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OfflineCourseAdapter(getHostContext());
        recyclerView.setAdapter(adapter);
        // The empty view is inflated against the RecyclerView's parent for its layout params but
        // is not attached; the adapter shows it when there are no rows.
        View emptyView = LayoutInflater.from(getHostContext()).inflate(R.layout.study_recycle_nothing, (ViewGroup) recyclerView.getParent(), false);
        adapter.setEmptyView(false, emptyView);
    }


    private void loadTask() {
        // A missing "taskId" key yields an empty string, and that string is still sent to the
        // presenter.
        String taskId = getIntent().getExtras().getString("taskId", "");
        presenter.loadOfflineData(taskId);
    }


    /**
     * Replaces each fetched activity with the cached entry that has the same ACT_ID, editing
     * actList in place and returning it. For example, fetched [A, B] with cache [B'] gives [A,
     * B']. If the cache holds two entries with the same id, the later one wins because the inner
     * loop keeps going. An empty or absent cache returns actList unchanged.
     */
    private List<StudyOfflineActBean> mergeCachedActs(List<StudyOfflineActBean> actList) {
        String actCacheStr = ACache.get(getHostContext()).getAsString("CourseOffline");
        List<StudyOfflineActBean> list;
        if (TextUtils.isEmpty(actCacheStr)) {
            list = new ArrayList<>();
        } else {
            list = new Gson().fromJson(actCacheStr, new TypeToken<List<StudyOfflineActBean>>() {
            }.getType());
        }
        if (list.size() > 0) {
            for (int i = 0; i < actList.size(); i++) {
                for (int j = 0; j < list.size(); j++) {
                    //为相同活动赋予相同的下载状态
                    if (actList.get(i).getACT_ID().equals((list.get(j).getACT_ID()))) {
                        actList.set(i, list.get(j));
                    }
                }
            }
        }
        return actList;
    }

    @Override
    public void showCourseData(StudyOfflineBean bean) {
        // Only the first task is used. If the bean is null, has no tasks, or its first task has no
        // activities, the module label is hidden and the adapter keeps its current data.
        if (bean != null && bean.getTASK_DATA().size() > 0 && bean.getTASK_DATA().get(0).getACT_DATA().size() > 0) {
            txtModule.setText(bean.getTASK_DATA().get(0).getTASK_NAME());
            // Course and task info are set before setNewData, so the adapter already has them when
            // the rows are bound.
            adapter.setCourseInfo(bean.getCOURSE_ID(), bean.getCOURSE_NAME(), bean.getTASK_DATA().get(0).getTASK_ID(), bean.getTASK_DATA().get(0).getTASK_NAME());
            adapter.setNewData(mergeCachedActs(bean.getTASK_DATA().get(0).getACT_DATA()));
            // The downloading positions are read from the merged data before pauseAll, so the
            // restart covers exactly the items whose cached state was downloading.
            List<Integer> downloadingList = adapter.findDownloadingItems();
            adapter.pauseAll();
            adapter.startDownloads(downloadingList);
        }else{
            txtModule.setVisibility(View.GONE);
        }
    }

    @Override
    public void getDataFail(String msg) {
        ToastTool.showToast(msg, ToastTool.Error);
    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new WaitDialog(this, R.style.WaitDialog);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    @Override
    protected OfflinePresenter createPresenter() {
        return new OfflinePresenter(this);
    }

    @OnClick({R.id.back_layout, R.id.rightBtn})
    public void onClick(View view) {
        if (view.getId() == R.id.back_layout) {
            finish();
        } else if (view.getId() == R.id.rightBtn) {
            openActivity(StudyOfflineCacheManagerActivity.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.study_activity_offlinecache);
        StatusBarUtil.setColor(this, Color.parseColor("#3392ff"), 0);
        ButterKnife.bind(this);
        initRecyclerView();
        loadTask();
    }

    @Override
    protected void onDestroy() {
        // The adapter's sessions are closed before super.onDestroy runs.
        adapter.closeAllSession();
        super.onDestroy();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The page name matches onResume's onPageStart, so both calls time the same page.
        MobclickAgent.onPageEnd("视频下载");
        MobclickAgent.onPause(StudyOfflineCacheActivity.this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("视频下载");
        MobclickAgent.onResume(StudyOfflineCacheActivity.this);
    }
}

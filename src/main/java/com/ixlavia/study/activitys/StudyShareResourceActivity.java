/*
 * Lists shared study resources with pull-to-refresh. onCreate builds the list and asks the
 * presenter to fetch resources. onResourcesLoaded marks each bean with a download state, taken
 * from its owner field and from files under OptionLabels.DOWNLOAD_DIR, before giving the list to
 * the adapter. A refresh clears the adapter and repeats the fetch, and both the success and
 * failure callbacks stop the refresh spinner.
 */
package com.ixlavia.study.activitys;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlavia.androidbase.mvp.MvpActivity;
import com.ixlavia.androidbase.mvp.Presenter;
import com.ixlavia.androidbase.utils.ToastTool;
import com.ixlavia.androidbase.widget.DividerLine;
import com.ixlavia.androidbase.widget.loading.WaitDialog;
import com.ixlavia.study.OptionLabels;
import com.ixlavia.study.R;
import com.ixlavia.study.adapter.StudyShareResourceAdapter;
import com.ixlavia.study.bean.StudyShareResoureBean;
import com.ixlavia.study.mvp.studyshareresource.StudyShareResourcePresenter;
import com.ixlavia.study.mvp.studyshareresource.StudyShareResourceView;
import com.jaeger.library.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.List;

public class StudyShareResourceActivity extends MvpActivity implements SwipeRefreshLayout.OnRefreshListener, StudyShareResourceView {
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
     * Created in initViews and never replaced, so onRefresh and onResourcesLoaded use it without a
     * null check.
     */
    private StudyShareResourceAdapter resourceAdapter;

    @OnClick({R.id.back_layout})
    public void onClick() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.study_activity_share_resource);
        ButterKnife.bind(this);

        StatusBarUtil.setColor(this, Color.parseColor("#3392ff"), 0);

        // initViews runs first so the adapter exists before any fetch result can arrive.
        initViews();
        loadResources();
    }

    /**
     * The first load and every refresh make the same call, passing an empty string to the
     * presenter.
     */
    private void loadResources() {
        ((StudyShareResourcePresenter)presenter).fetchResources("");
    }

    private void initViews() {
        title.setText("共享资料");

        DividerLine dividerLine = new DividerLine(LinearLayoutManager.VERTICAL);
        dividerLine.setSize(1);
        dividerLine.setColor(0xFFDDDDDD);

        refresh.setColorSchemeColors(Color.parseColor("#0177d9"));
        refresh.setOnRefreshListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Added once in initViews, so refreshes do not stack dividers.
        recyclerView.addItemDecoration(dividerLine);

        resourceAdapter = new StudyShareResourceAdapter(this);
        recyclerView.setAdapter(resourceAdapter);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the Umeng page timing started in onResume under the same page name.
        MobclickAgent.onPageEnd("共享资料");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("共享资料");
        MobclickAgent.onResume(this);
    }

    @Override
    public void showLoading() {
        if (waitDialog == null) {
            waitDialog = new WaitDialog(this, R.style.WaitDialog);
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
    protected Presenter createPresenter() {
        return buildPresenter();
    }

    protected StudyShareResourcePresenter buildPresenter(){
        return new StudyShareResourcePresenter(this);
    }

    @Override
    public void onRefresh() {
        // Clearing first means a null or empty result leaves the list empty instead of showing
        // stale items.
        resourceAdapter.clearData();
        loadResources();
    }

    @Override
    public void onResourcesLoaded(List<StudyShareResoureBean> bean) {

        if (refresh.isRefreshing()) {
            refresh.setRefreshing(false);
        }
        // Only a non-empty result replaces the data; notifyDataSetChanged then redraws whatever
        // the adapter holds, including a list cleared by onRefresh.
        if(bean!=null&&bean.size()!=0){
            resourceAdapter.setNewData(markResourceStates(bean));
        }

        resourceAdapter.notifyDataSetChanged();
    }

    @Override
    public void getDataFail(String msg) {
        ToastTool.showToast(msg, ToastTool.Error);
        // The spinner is stopped on failure too, so the refresh gesture does not hang.
        if (refresh.isRefreshing()){
            refresh.setRefreshing(false);
        }
    }

    // "2": shared by others or already downloaded, "1": partly downloaded, "0": not downloaded
    private List<StudyShareResoureBean>  markResourceStates(List<StudyShareResoureBean> beanList){
        // Beans are changed in place and the same list is returned. Checks run in order and the
        // first match wins: owner other, then a file named RES_NAME, then a file named RES_ID. For
        // RES_NAME a.pdf and RES_ID 17, an existing DOWNLOAD_DIR/a.pdf gives 2, otherwise
        // DOWNLOAD_DIR/17 gives 1, otherwise the state is 0.
        for(int i=0;i<beanList.size();i++){
            // The owner comparison ignores case, so OTHER and Other also count as other.
            if(beanList.get(i).getFILE_OWNER().equalsIgnoreCase("other")){
                beanList.get(i).setRES_STATE("2");
                continue;
            }

            File file = new File(OptionLabels.DOWNLOAD_DIR + "/"+beanList.get(i).getRES_NAME());
            if(file.exists()){
                beanList.get(i).setRES_STATE("2");
                continue;
            }

             file = new File(OptionLabels.DOWNLOAD_DIR+"/"+beanList.get(i).getRES_ID());
            if(file.exists()){
                beanList.get(i).setRES_STATE("1");
                continue;
            }

            beanList.get(i).setRES_STATE("0");

        }
        return beanList;
    }
}

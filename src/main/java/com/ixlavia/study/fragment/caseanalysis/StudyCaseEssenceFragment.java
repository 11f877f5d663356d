/*
 * Lists the entries of a case's elite list for one activity and task, and opens a detail screen
 * for the tapped entry. onCreateView reads ActId, ActType and TaskId from the arguments, asks the
 * CaseEssencePresenter to load data, then builds the RecyclerView and its adapter. The presenter
 * reports back through showData, getDataFail, showLoading and hideLoading. The inflated view is
 * cached, so later onCreateView calls return it without reloading.
 */
package com.ixlavia.study.fragment.caseanalysis;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixlavia.androidbase.mvp.MvpFragment;
import com.ixlavia.androidbase.mvp.Presenter;
import com.ixlavia.androidbase.utils.ToastTool;
import com.ixlavia.androidbase.widget.DividerLine;
import com.ixlavia.androidbase.widget.loading.WaitDialog;
import com.ixlavia.study.R;
import com.ixlavia.study.activitys.StudyCaseEssenceDetailActivity;
import com.ixlavia.study.adapter.casestudy.CaseEssenceAdapter;
import com.ixlavia.study.bean.StudyCaseEssenceGsonBean;
import com.ixlavia.study.bean.StudyCaseEssenceListBean;
import com.ixlavia.study.mvp.caseessence.CaseEssencePresenter;
import com.ixlavia.study.mvp.caseessence.CaseEssenceView;

public class StudyCaseEssenceFragment extends MvpFragment implements CaseEssenceView {

    private View rootView;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private CaseEssenceAdapter adapter;
    private String actId;
    private String actType;
    private String taskId;

    /**
     * Created on the first showLoading and reused for every later one.
     */
    private WaitDialog waitDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            return rootView;
        }
        rootView = inflater.inflate(R.layout.study_fragment_caseessence, container, false);
        ButterKnife.bind(this, rootView);
        // Arguments must have been set, since getArguments is dereferenced directly; a missing key
        // yields null, which is passed to the presenter unchanged.
        actId = getArguments().getString("ActId");
        actType = getArguments().getString("ActType");
        taskId = getArguments().getString("TaskId");
        // The request starts before initRecyclerView assigns adapter, which showData uses to
        // display the result.
        loadData();
        initRecyclerView();
        return rootView;
    }

    //初始化recyclerview
    private void initRecyclerView() {
        // Each row is separated by a one-pixel light-grey line.
        DividerLine dividerLine = new DividerLine(LinearLayoutManager.VERTICAL);
        dividerLine.setSize(1);
        dividerLine.setColor(0xffdddddd);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(dividerLine);
        adapter = new CaseEssenceAdapter();
        recyclerView.setAdapter(adapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                Bundle bundle = new Bundle();
                // The item is passed as a Parcelable under the key CaseEssenceData, so the
                // adapter's items must implement Parcelable or this cast throws.
                bundle.putParcelable("CaseEssenceData", (Parcelable) adapter.getItem(i));
                Intent intent = new Intent(getActivity(), StudyCaseEssenceDetailActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

    }

    /**
     * Assumes presenter holds the CaseEssencePresenter built by newPresenter; any other type makes
     * this cast fail.
     */
    private void loadData() {
        ((CaseEssencePresenter) presenter).loadCaseEssence(taskId, actId, actType);
    }

    /**
     * createPresenter delegates here, so this is the one place the presenter is constructed.
     */
    protected CaseEssencePresenter newPresenter() {
        return new CaseEssencePresenter(this);
    }

    @Override
    public void showData(StudyCaseEssenceGsonBean t) {
        StudyCaseEssenceListBean studyCaseEssenceListBean = t.getMap();
        // A null map, a null list or an empty list leaves the adapter's current rows untouched;
        // for example, a response with zero elite entries keeps whatever was shown before.
        if (studyCaseEssenceListBean != null && studyCaseEssenceListBean.getEliteList() != null && studyCaseEssenceListBean.getEliteList().size() != 0) {
            adapter.setNewData(studyCaseEssenceListBean.getEliteList());
        }
    }

    @Override
    public void getDataFail(String msg) {
        ToastTool.showToast(msg, ToastTool.Error);
    }

    @Override
    public void hideLoading() {
        // Dismisses only a dialog that exists and is showing, so calling this before any
        // showLoading is harmless.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    @Override
    protected Presenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void showLoading() {
        if (waitDialog == null) {
            waitDialog = new WaitDialog(getActivity(), R.style.WaitDialog);
            waitDialog.setCanceledOnTouchOutside(false);
        }
        waitDialog.show();
    }
}

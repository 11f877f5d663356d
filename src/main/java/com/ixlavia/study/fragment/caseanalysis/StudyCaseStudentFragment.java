/*
 * Loads a list of case entries for one activity and task through CaseStudentPresenter, and opens
 * StudyCaseStudentDetailActivity with the tapped entry. onCreateView reads ActId, ActType and
 * TaskId from the arguments, starts the load, and then builds the RecyclerView and adapter that
 * showData fills. The presenter also drives the wait dialog and the failure toast. The inflated
 * view is cached, so a recreated view reuses it without loading again.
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
import com.ixlavia.study.activitys.StudyCaseStudentDetailActivity;
import com.ixlavia.study.adapter.casestudy.CaseStudentAdapter;
import com.ixlavia.study.bean.StudyCaseStudentListBean;
import com.ixlavia.study.mvp.casestudent.CaseStudentPresenter;
import com.ixlavia.study.mvp.casestudent.CaseStudentView;

public class StudyCaseStudentFragment extends MvpFragment implements CaseStudentView {

    private View rootView;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private CaseStudentAdapter adapter;
    private String actId;
    private String actType;
    private String taskId;

    private WaitDialog waitDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            // The reused view keeps its adapter and rows; nothing is reloaded on this path.
            return rootView;
        }
        rootView = inflater.inflate(R.layout.study_fragment_casestudent, container, false);
        ButterKnife.bind(this, rootView);
        // Arguments must be present; a missing key reaches loadCaseStudents as null.
        actId = getArguments().getString("ActId");
        actType = getArguments().getString("ActType");
        taskId = getArguments().getString("TaskId");
        // The request starts before initRecyclerView assigns adapter, which showData needs.
        loadData();
        initRecyclerView();
        return rootView;
    }

    //初始化recyclerview
    private void initRecyclerView() {
        DividerLine dividerLine = new DividerLine(LinearLayoutManager.VERTICAL);
        dividerLine.setSize(1);
        dividerLine.setColor(0xffdddddd);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(dividerLine);
        adapter = new CaseStudentAdapter();
        recyclerView.setAdapter(adapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                Bundle bundle = new Bundle();
                // The tapped item travels as a Parcelable under the key CaseStudentData, so the
                // adapter's items must implement Parcelable.
                bundle.putParcelable("CaseStudentData", (Parcelable) adapter.getItem(i));
                Intent intent = new Intent(getActivity(), StudyCaseStudentDetailActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

    }

    /**
     * Assumes presenter is the CaseStudentPresenter returned by newPresenter; any other type makes
     * this cast fail.
     */
    private void loadData() {
        ((CaseStudentPresenter) presenter).loadCaseStudents(taskId, actId, actType);
    }

    protected CaseStudentPresenter newPresenter() {
        return new CaseStudentPresenter(this);
    }

    @Override
    public void showData(StudyCaseStudentListBean t) {
        // A null or empty list keeps the rows already shown; only a list with at least one entry
        // replaces the adapter data.
        if (t.getDataList() != null && t.getDataList().size() != 0) {
            adapter.setNewData(t.getDataList());
        }
    }

    @Override
    public void getDataFail(String msg) {
        ToastTool.showToast(msg, ToastTool.Error);
    }

    @Override
    public void hideLoading() {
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
        // The dialog is built once, and outside taps do not dismiss it; only hideLoading closes
        // it.
        if (waitDialog == null) {
            waitDialog = new WaitDialog(getActivity(), R.style.WaitDialog);
            waitDialog.setCanceledOnTouchOutside(false);
        }
        waitDialog.show();
    }
}

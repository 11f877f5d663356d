/*
 * Shows a list of teachers. On first view creation it sets the title, prepares a RecyclerView with
 * a TeacherAdapter and asks StudyTeacherPresenter to load. The presenter answers through
 * showTeachers or getDataFail and toggles the shared WaitDialog through showLoading and
 * hideLoading. The back row posts a MonitorLogoutEvent and finishes the host activity.
 */
package com.ixlavia.study.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlavia.androidbase.mvp.MvpFragment;
import com.ixlavia.androidbase.utils.ToastTool;
import com.ixlavia.androidbase.widget.loading.WaitDialog;
import com.ixlavia.study.R;
import com.ixlavia.study.adapter.TeacherAdapter;
import com.ixlavia.study.presenter.teacher.StudyTeacherPresenter;
import com.ixlavia.study.presenter.teacher.StudyTeacherView;
import com.ixlavia.study.bean.StudyTeacherBean;
import com.ixlavia.study.event.MonitorLogoutEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class StudyTeacherFragment extends MvpFragment implements StudyTeacherView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title)
    TextView title;

    /**
     * Cached so that later onCreateView calls return the same view without re-binding or
     * reloading.
     */
    private View rootView;
    private WaitDialog waitDialog;
    private TeacherAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cached view is detached from its old container first, because a view can have only
        // one parent.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.study_fragment_teacher, container, false);
            ButterKnife.bind(this, rootView);
            initView();
            loadData();
        }

        return rootView;
    }

    private void initView() {
        title.setText("老师");
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new TeacherAdapter(getContext());
        recyclerView.setAdapter(adapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * Casts the base-class presenter to the type createPresenter builds before requesting the
     * list.
     */
    private void loadData() {
        ((StudyTeacherPresenter) presenter).loadTeachers();
    }

    @Override
    protected StudyTeacherPresenter createPresenter() {
        return new StudyTeacherPresenter(this);
    }

    @Override
    public void showTeachers(List<StudyTeacherBean> teachers) {
        // A null or empty list keeps the adapter's current data instead of clearing it; a
        // non-empty list replaces it.
        if (teachers != null && teachers.size() != 0) {
            adapter.setNewData(teachers);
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
    public void showLoading() {
        // The dialog is built once, on the first request, and cannot be dismissed by touching
        // outside it.
        if (waitDialog == null) {
            waitDialog = new WaitDialog(getActivity(), R.style.WaitDialog);
            waitDialog.setCanceledOnTouchOutside(false);
        }
        waitDialog.show();
    }

    @OnClick(R.id.back_layout)
    public void onClick() {
        // The event is posted before the host activity is finished.
        EventBus.getDefault().post(new MonitorLogoutEvent());
        getActivity().finish();
    }
}

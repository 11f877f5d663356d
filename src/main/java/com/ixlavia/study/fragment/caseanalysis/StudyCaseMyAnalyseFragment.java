/*
 * Shows the current user's own case-analysis replies for one task, lets them publish a new reply
 * or edit an existing one, and reloads the list when either screen reports success. Arguments
 * supply ActId, ActType, TaskId and OpenType, and the CaseMyAnalysePresenter loads the list and
 * calls back through showData and the loading and failure methods. Edit requests arrive as
 * StudyUpdateMyAnalyseEvent on the EventBus, so the fragment is registered while its view exists
 * and unregistered in onDestroyView. Both child screens are started for a result, and
 * onActivityResult reloads on the matching code pair.
 */
package com.ixlavia.study.fragment.caseanalysis;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlavia.androidbase.mvp.MvpFragment;
import com.ixlavia.androidbase.mvp.Presenter;
import com.ixlavia.androidbase.utils.ToastTool;
import com.ixlavia.androidbase.widget.DividerLine;
import com.ixlavia.androidbase.widget.loading.WaitDialog;
import com.ixlavia.study.R;
import com.ixlavia.study.adapter.casestudy.MyCaseAnalysisAdapter;
import com.ixlavia.study.activitys.StudyReleaseCaseAnalysisActivity;
import com.ixlavia.study.activitys.StudyUpdateMyReplyActivity;
import com.ixlavia.study.bean.StudyMyCaseAnalysisBean;
import com.ixlavia.study.bean.StudyMyCaseAnalysisGsonBean;
import com.ixlavia.study.bean.StudyMyCaseAnalysisListBean;
import com.ixlavia.study.event.StudyUpdateMyAnalyseEvent;
import com.ixlavia.study.mvp.casemyanalyse.CaseMyAnalysePresenter;
import com.ixlavia.study.mvp.casemyanalyse.CaseMyAnalyseView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StudyCaseMyAnalyseFragment extends MvpFragment implements CaseMyAnalyseView {

    private View rootView;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.releaseBtn)
    Button releaseBtn;

    private MyCaseAnalysisAdapter adapter;
    private String actId;
    /**
     * Read only to forward to the release screen; Bundle.getInt gives 0 when the key is absent.
     */
    private int openType;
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
            // onDestroyView unregistered this fragment, so register again for the reused view
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            return rootView;
        }
        rootView = inflater.inflate(R.layout.study_fragment_casemyanalyse, container, false);
        actId = getArguments().getString("ActId");
        actType = getArguments().getString("ActType");
        taskId = getArguments().getString("TaskId");
        openType = getArguments().getInt("OpenType");
        ButterKnife.bind(this, rootView);
        // Paired with the unregister in onDestroyView; the reuse branch above restores it when the
        // cached view comes back.
        EventBus.getDefault().register(this);
        loadData();
        initRecyclerView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Unregistering before the base teardown stops edit events from reaching a fragment whose
        // view has been torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    //初始化recyclerview
    private void initRecyclerView() {
        DividerLine dividerLine = new DividerLine(LinearLayoutManager.VERTICAL);
        dividerLine.setSize(1);
        dividerLine.setColor(0xffdddddd);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(dividerLine);
        adapter = new MyCaseAnalysisAdapter();
        recyclerView.setAdapter(adapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * Assumes presenter holds the CaseMyAnalysePresenter built by newPresenter; any other type
     * makes this cast fail.
     */
    private void loadData() {
        ((CaseMyAnalysePresenter) presenter).loadMyCaseAnalysis(taskId, actId, actType);
    }

    protected CaseMyAnalysePresenter newPresenter() {
        return new CaseMyAnalysePresenter(this);
    }

    @Override
    public void showData(StudyMyCaseAnalysisGsonBean t) {
        StudyMyCaseAnalysisListBean studyMyCaseAnalysisListBean = t.getMap();
        // Unlike the other case lists, the reply list goes to the adapter with no emptiness check,
        // so a reload that returns no replies is applied too.
        if (studyMyCaseAnalysisListBean != null) {
            adapter.setNewData(studyMyCaseAnalysisListBean.getMyReplylist());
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
        if (waitDialog == null) {
            waitDialog = new WaitDialog(getActivity(), R.style.WaitDialog);
            waitDialog.setCanceledOnTouchOutside(false);
        }
        waitDialog.show();
    }

    /**
     * Request code 0 marks the release screen; onActivityResult reloads when it returns result
     * code 100. All four identifiers are forwarded so that screen targets the same task.
     */
    @OnClick(R.id.releaseBtn)
    public void onClick() {
        Intent intent = new Intent(getActivity(), StudyReleaseCaseAnalysisActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("ActId", actId);
        bundle.putString("ActType", actType);
        bundle.putString("TaskId", taskId);
        bundle.putInt("OpenType", openType);
        intent.putExtras(bundle);
        startActivityForResult(intent, 0);
    }

    /**
     * Delivered on the main thread. The event's position indexes the adapter's current data; for
     * example, position 2 sends the id, title and content of the third row, which must be a
     * StudyMyCaseAnalysisBean. Request code 1 pairs with result code 101 in onActivityResult.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StudyUpdateMyAnalyseEvent event) {
        Intent intent = new Intent(getActivity(), StudyUpdateMyReplyActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("ActId", actId);
        bundle.putString("ActType", actType);
        bundle.putString("TaskId", taskId);
        bundle.putString("ReplyId", ((StudyMyCaseAnalysisBean) adapter.getItem(event.getPosition())).getCASE_REPLY_ID());
        bundle.putString("ReplyTitle", ((StudyMyCaseAnalysisBean) adapter.getItem(event.getPosition())).getREPLY_TITLE());
        bundle.putString("ReplyContent", ((StudyMyCaseAnalysisBean) adapter.getItem(event.getPosition())).getREPLY_CONTENT());
        intent.putExtras(bundle);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the exact pairs 0/100 from the release screen and 1/101 from the update screen
        // trigger a reload; any other result, such as a cancel, leaves the list as it is.
        if (requestCode == 0 && resultCode == 100) {
            loadData();
        } else if (requestCode == 1 && resultCode == 101) {
            loadData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}

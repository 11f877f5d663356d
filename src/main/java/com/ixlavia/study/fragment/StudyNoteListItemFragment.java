/*
 * Lists study notes in a pull-to-refresh RecyclerView in one of two modes chosen by the IS_MY_NOTE
 * argument. The mode decides which scope strings go to the NotePresenter. Its reply reaches
 * showNotes, which unwraps each list bean into its map bean and hands them to the NoteAdapter.
 * Tapping a row opens StudyNoteDetailActivity with the note, the mode flag and the row index. A
 * swipe clears the list and reloads it with the same scopes.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixlavia.androidbase.mvp.MvpFragment;
import com.ixlavia.androidbase.utils.ToastTool;
import com.ixlavia.androidbase.widget.DividerLine;
import com.ixlavia.androidbase.widget.loading.WaitDialog;
import com.ixlavia.study.R;
import com.ixlavia.study.activitys.StudyNoteDetailActivity;
import com.ixlavia.study.adapter.NoteAdapter;
import com.ixlavia.study.bean.StudyNoteListBean;
import com.ixlavia.study.bean.StudyNoteMapBean;
import com.ixlavia.study.note.NoteListView;
import com.ixlavia.study.note.NotePresenter;

import java.util.ArrayList;
import java.util.List;

public class StudyNoteListItemFragment extends MvpFragment implements SwipeRefreshLayout.OnRefreshListener, NoteListView {

    /**
     * Bound by ButterKnife in onCreateView and null before that.
     */
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    private View rootView;
    private WaitDialog waitDialog;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Created once in initViews and kept; showNotes and onRefresh only replace or clear its data.
     */
    public NoteAdapter adapter;

    private boolean isMyNote;
    /**
     * Only one scope is set from the arguments. My notes give noteScope my and an empty
     * shareScope; otherwise noteScope stays empty and shareScope is CLSMT_SHARE. Without arguments
     * both stay empty and isMyNote is false.
     */
    private String noteScope = "";
    private String shareScope = "";

    private void initViews() {

        if (getArguments() != null) {
            isMyNote = getArguments().getBoolean("IS_MY_NOTE");
            if (isMyNote) {
                noteScope = "my";
            } else {
                shareScope = "CLSMT_SHARE";
            }
        }

        DividerLine divider = new DividerLine(LinearLayoutManager.VERTICAL);
        divider.setSize(1);
        divider.setColor(0xffdddddd);

        refresh.setColorSchemeColors(Color.parseColor("#0177d9"));
        refresh.setOnRefreshListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(divider);
        // The adapter is given the mode flag at construction, so it is decided before any data
        // arrives.
        adapter = new NoteAdapter(isMyNote);
        recyclerView.setAdapter(adapter);
        //解决闪屏
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position is used both to fetch the note and as the INDEX extra, so the detail
                // screen gets the row's place in the adapter data.
                StudyNoteMapBean item = (StudyNoteMapBean) adapter.getItem(position);
                Intent intent = new Intent(getActivity(), StudyNoteDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("NOTE", item);
                bundle.putBoolean("IS_MY_NOTE", isMyNote);
                bundle.putInt("INDEX", position);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    private void loadNotes() {
        ((NotePresenter) presenter).loadNotes(noteScope, shareScope);
    }

    @Override
    protected NotePresenter createPresenter() {
        return new NotePresenter(this);
    }

    @Override
    public void showNotes(List<StudyNoteListBean> list) {

        // Stops the spinner whether the load came from a swipe or the first load. The isRefreshing
        // check makes this a no-op when nothing is spinning.
        if (refresh.isRefreshing()) {
            refresh.setRefreshing(false);
        }

        List<StudyNoteMapBean> maps = new ArrayList<>();

        // A null or empty result leaves the adapter untouched. After a swipe, the data was already
        // cleared, so the list simply stays empty. Otherwise three beans give three map beans in
        // the same order, replacing the old data.
        if (list != null && list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                maps.add(list.get(i).getMap());
            }
            adapter.setNewData(maps);
        }

    }

    @Override
    public void getDataFail(String message) {
        ToastTool.showToast(message, ToastTool.Error);
        // Stops the spinner after a failed load, so a failed swipe does not leave it turning.
        if (refresh.isRefreshing()) {
            refresh.setRefreshing(false);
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

    @Override
    public void hideLoading() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A reused root is detached from its old parent. The binding, setup and first load run
        // only once per instance.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.study_fragment_noteitem, container, false);

            ButterKnife.bind(this, rootView);

            // initViews must follow the binding because it uses the bound refresh layout and list.
            initViews();

            loadNotes();

        }

        return rootView;

    }

    @Override
    public void onRefresh() {
        // Clearing first means notes vanish during the reload and stay gone if it returns nothing
        // or fails.
        adapter.clearData();
        loadNotes();
    }

}

/*
 * Lists the activities of an e-board and opens one through StudyActRecorder. The "ActList" and
 * "TaskId" arguments are read once into fields. Taps and StudyVideoActTopicEvent both go through
 * openAct, which checks the position against the adapter's current data. StudyEboarStateEvent
 * replaces that data as a whole. The EventBus subscription runs from onStart to onStop, so both
 * events are handled only while the fragment is started.
 */
package com.ixlavia.study.fragment.studyeboard;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixlavia.androidbase.widget.DividerLine;
import com.ixlavia.study.R;
import com.ixlavia.study.adapter.eboard.EboardCatalogAdapter;
import com.ixlavia.study.bean.StudyEboardActBean;
import com.ixlavia.study.event.StudyEboarStateEvent;
import com.ixlavia.study.event.StudyVideoActTopicEvent;
import com.ixlavia.study.event.StudyVideoChangeSkipStateEvent;
import com.ixlavia.study.utils.StudyActRecorder;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Catalog tab of an e-board: the activities embedded in the lecture ("ActList") with their score
 * and completion. A tapped row, or a marker reached by the video, opens that activity inside the
 * e-board (open type 2); new states arrive as StudyEboarStateEvent.
 */
public class StudyEboardCatalogFragment extends Fragment {

    /**
     * Inflated once and reused when the view is recreated, so the adapter and its current rows are
     * kept.
     */
    private View rootView;
    private RecyclerView recyclerView;
    private EboardCatalogAdapter adapter;
    /**
     * The first list, from the arguments; later state events replace the adapter's data, not this
     * field.
     */
    private ArrayList<StudyEboardActBean> actList;
    /**
     * Task id passed with every recorded open.
     */
    private String taskId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            return rootView;
        }
        rootView = inflater.inflate(R.layout.study_fragment_eboard_catalog, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        // Null when the argument is missing; initRecyclerView then skips loading it.
        actList = getArguments().getParcelableArrayList("ActList");
        taskId = getArguments().getString("TaskId");
        initRecyclerView();
        return rootView;
    }

    private void initRecyclerView() {
        DividerLine dividerLine = new DividerLine(LinearLayoutManager.VERTICAL);
        dividerLine.setSize(1);
        dividerLine.setColor(0xffdddddd);
        recyclerView.addItemDecoration(dividerLine);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new EboardCatalogAdapter();
        recyclerView.setAdapter(adapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // A null or empty list leaves the adapter with no rows until a state event arrives.
        if (actList != null && actList.size() != 0) {
            adapter.setNewData(actList);
        }
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The host pauses its video when it next pauses.
                EventBus.getDefault().post(new StudyVideoChangeSkipStateEvent(position));
                // The posted event and openAct use the same position.
                openAct(position);
            }
        });
    }

    private void openAct(int position) {
        // Positions that arrive in events may not fit the list: position 4 with three activities
        // returns without recording anything.
        if (adapter.getData() == null || position < 0 || position >= adapter.getData().size()) {
            return;
        }
        // Reads from the adapter, so a list delivered by StudyEboarStateEvent is used rather than
        // actList.
        StudyEboardActBean act = (StudyEboardActBean) adapter.getItem(position);
        // The activity name fills two argument slots; the last argument, 2, is the e-board open
        // type.
        new StudyActRecorder().record(getActivity(), act.getACT_NAME(), act.getACT_ID(), taskId,
                act.getACT_TYPE_ID(), act.getACT_NAME(), act.getPRO_OVER(), 2);
    }

    /**
     * The video reached the marker of the activity at this position.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StudyVideoActTopicEvent event) {
        // Goes through the same bounds check as a tap, so a marker position outside the list is
        // ignored.
        openAct(event.getPosition());
    }

    /**
     * Delivered on the main thread because it changes the adapter; a null list is ignored, while
     * an empty one clears the rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StudyEboarStateEvent event) {
        if (adapter != null && event.getActList() != null) {
            adapter.setNewData(event.getActList());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subscribed only while the e-board is visible, so markers of a video opened on top of
        // it are not handled here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Paired with the register call in onStart, so registration and removal alternate across
        // start and stop cycles.
        EventBus.getDefault().unregister(this);
    }
}

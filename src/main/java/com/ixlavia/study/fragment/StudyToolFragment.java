/*
 * Shows the study tool menu: a grid of seven labelled icons, each opening its own activity, plus a
 * back control that ends the hosting activity. onCreateView inflates and binds the layout once and
 * caches it in rootView. initView fills the grid from buildToolList and installs a click listener
 * that maps the tapped position to a target activity, reporting most taps to StudyManager first.
 * Because the listener switches on position, the switch cases and the order of entries in
 * buildToolList must stay in step.
 */
package com.ixlavia.study.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlavia.geesen.activity.LiveMainActivity;
import com.ixlavia.study.R;
import com.ixlavia.study.adapter.StudyToolAdapter;
import com.ixlavia.study.activitys.StudyCourseDataActivity;
import com.ixlavia.study.activitys.StudyMarkerActivity;
import com.ixlavia.study.activitys.StudyNoteListActivity;
import com.ixlavia.study.activitys.StudyNoticeIndexActivity;
import com.ixlavia.study.activitys.StudyShareResourceActivity;
import com.ixlavia.study.activitys.StudySolveQuestionActivity;
import com.ixlavia.study.bean.StudyToolBean;
import com.ixlavia.study.event.MonitorLogoutEvent;
import com.ixlavia.study.manager.StudyManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class StudyToolFragment extends Fragment {

    /**
     * Cached inflated view, kept across view recreation so the grid, adapter and click listener
     * are built only once per fragment instance.
     */
    private View rootView;
    @BindView(R.id.toolGridView)
    GridView toolGridView;

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title)
    TextView title;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view can have only one parent, so a cached rootView still attached to an old container
        // is detached before it is handed back; this path skips onToolPageShown and initView.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            return rootView;
        }

        // Reported only on the first inflate, not when the cached view is reused.
        StudyManager.getInstance().onToolPageShown();
        rootView = inflater.inflate(R.layout.study_fragment_tool, container, false);
        // Binding must come before initView, which reads the bound title and toolGridView fields.
        ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        title.setText("工具");
        StudyToolAdapter studyToolAdapter = new StudyToolAdapter(getActivity(), buildToolList());
        toolGridView.setAdapter(studyToolAdapter);
        toolGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stays null for any position without a case, so the startActivity below is
                // skipped instead of launching an empty intent.
                Intent intent = null;
                switch (position) {
                    case 0: //课程资料
                        StudyManager.getInstance().onCourseDataClick();
                        intent = new Intent(getActivity(), StudyCourseDataActivity.class);
                        break;
                    // Bookmarks is the only entry that opens its activity without first calling
                    // StudyManager.
                    case 1: //学习书签
                        intent = new Intent(getActivity(), StudyMarkerActivity.class);
                        break;
                    case 2: //学习笔记
                        StudyManager.getInstance().onNoteListClick();
                        intent = new Intent(getActivity(), StudyNoteListActivity.class);
                        break;
                    case 3: //共享资料
                        StudyManager.getInstance().onShareResourceClick();
                        intent = new Intent(getActivity(), StudyShareResourceActivity.class);
                        break;
                    case 4: //教师答疑
                        StudyManager.getInstance().onSolveQuestionClick();
                        intent = new Intent(getActivity(), StudySolveQuestionActivity.class);
                        break;
                    case 5: //通知公告
                        StudyManager.getInstance().onNoticeClick();
                        intent = new Intent(getActivity(), StudyNoticeIndexActivity.class);
                        break;
                    case 6://直播课堂
                        StudyManager.getInstance().onLiveClick();
                        intent = new Intent(getActivity(), LiveMainActivity.class);
                        break;
                }

                if (intent != null) {
                    getActivity().startActivity(intent);
                }
            }
        });
    }

    /**
     * Entries are in the same order as the switch cases in initView: index 0 is course data
     * through index 6 live class. Inserting or moving an entry shifts every later position and
     * needs the matching change in the switch.
     */
    private List<StudyToolBean> buildToolList() {
        List<StudyToolBean> list = new ArrayList<>();
        list.add(new StudyToolBean("课程资料", R.drawable.btn_kecheng));
        list.add(new StudyToolBean("学习书签", R.drawable.btn_xuexishuqian));
        list.add(new StudyToolBean("学习笔记", R.drawable.btn_xuexibiji));
        list.add(new StudyToolBean("共享资料", R.drawable.btn_gongxiangziliao));
        list.add(new StudyToolBean("教师答疑", R.drawable.btn_jiaoshidayi));
        list.add(new StudyToolBean("通知公告", R.drawable.btn_tongzhigonggao));
        list.add(new StudyToolBean("直播课堂", R.drawable.btn_zhiboketang));
        return list;
    }

    /**
     * Posts MonitorLogoutEvent and then finishes the whole host activity, not just this fragment.
     */
    @OnClick(R.id.back_layout)
    public void onClick() {
        EventBus.getDefault().post(new MonitorLogoutEvent());
        getActivity().finish();
    }
}

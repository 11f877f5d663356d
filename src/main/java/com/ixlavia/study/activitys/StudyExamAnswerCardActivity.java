/*
 * Shows an answer card grid for an exam and reports the user's choice through the default
 * EventBus. onCreate reads the checked-state list and the show-answers flag from the extras, hides
 * the submit button in show-answers mode and fills the grid from the list. Tapping a cell posts a
 * skip event with that position, submit posts a submit event, and the close icon only finishes. In
 * every case the card is asked to finish before the event is posted.
 */
package com.ixlavia.study.activitys;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlavia.androidbase.BaseActivity;
import com.ixlavia.androidbase.widget.IconTextView;
import com.ixlavia.study.R;
import com.ixlavia.study.adapter.AnswerCardAdapter;
import com.ixlavia.study.bean.StudyVideoTopicCheckedBean;
import com.ixlavia.study.event.StudyExamSkipEvent;
import com.ixlavia.study.event.StudyExamSubmitAnsEvent;
import com.jaeger.library.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class StudyExamAnswerCardActivity extends BaseActivity {

    @BindView(R.id.icon_colse)
    IconTextView iconColse;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.ansGridView)
    GridView ansGridView;
    @BindView(R.id.submitBtn)
    Button submitBtn;

    /**
     * Starts empty so the adapter has a list even without extras; the CheckList extra replaces it.
     */
    private List<StudyVideoTopicCheckedBean> checkedList = new ArrayList<>();
    private boolean showAnswers;

    private void initTitle() {
        title.setText("答题卡");
        // In show-answers mode submitting is not offered, leaving only the grid and the close
        // icon.
        if (showAnswers)
            submitBtn.setVisibility(View.GONE);
    }

    private void initGridView() {
        AnswerCardAdapter adapter = new AnswerCardAdapter(getHostContext(), checkedList);
        ansGridView.setAdapter(adapter);

        ansGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // finish only schedules the close, so the event posted next is still delivered;
                // the grid position is passed on unchanged.
                finish();
                EventBus.getDefault().post(new StudyExamSkipEvent(position));
            }
        });
    }

    @OnClick({R.id.submitBtn,R.id.icon_colse})
    public void onClick(View view) {
        if (view.getId()==R.id.icon_colse){
            finish();
        }else if (view.getId()==R.id.submitBtn){
            finish();
            // This screen does not submit anything itself; it closes and leaves the work to
            // whoever subscribes to the event.
            EventBus.getDefault().post(new StudyExamSubmitAnsEvent(true));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.study_activity_exam_anser_card);
        StatusBarUtil.setColor(this, Color.parseColor("#3392ff"), 0);
        ButterKnife.bind(this);

        // Without extras the list stays empty and showAnswers stays false, so the grid is empty
        // and submit stays visible.
        if (getIntent().getExtras() != null) {
            checkedList = getIntent().getExtras().getParcelableArrayList("CheckList");
            // Defaults to false when the key is absent.
            showAnswers = getIntent().getExtras().getBoolean("isShowAns",false);
        }
        initTitle();
        initGridView();
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("测验答题卡");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("测验答题卡");
        MobclickAgent.onResume(this);
    }
}

/*
 * Shows a practice answer card as a read-only grid of the checked-topic items passed in the
 * "CheckList" extra. onCreate binds the views first, then loads the extras, titles the screen,
 * hides the submit button and attaches an AnswerCardAdapter. The close icon finishes the activity.
 */
package com.ixlavia.study.activitys;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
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
import com.jaeger.library.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class StudyPracticeAnswerCardActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.icon_colse)
    IconTextView iconColse;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.ansGridView)
    GridView ansGridView;
    @BindView(R.id.submitBtn)
    Button submitBtn;

    /**
     * Starts empty and is replaced by the list from the extras when the intent has extras.
     */
    private List<StudyVideoTopicCheckedBean> checkedList = new ArrayList<>();

    private void initViews() {
        title.setText("答题卡");
        // The submit button is hidden because this card only shows answers.
        submitBtn.setVisibility(View.GONE);
    }

    private void setupAnswerGrid() {
        AnswerCardAdapter answerAdapter = new AnswerCardAdapter(getHostContext(), checkedList);
        ansGridView.setAdapter(answerAdapter);
    }

    @OnClick(R.id.icon_colse)
    public void onClick() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.study_activity_exam_anser_card);
        StatusBarUtil.setColor(this, Color.parseColor("#3392ff"), 0);
        // Binding has to happen before initViews and setupAnswerGrid, since both use bound views.
        ButterKnife.bind(this);
        if (getIntent().getExtras() != null) {
            // The list is read before setupAnswerGrid, so the adapter receives the passed-in list.
            checkedList = getIntent().getExtras().getParcelableArrayList("CheckList");
        }
        initViews();
        setupAnswerGrid();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the page start in onResume, so the page is timed while it is visible.
        MobclickAgent.onPageEnd("练习答题卡");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("练习答题卡");
        MobclickAgent.onResume(this);
    }

}

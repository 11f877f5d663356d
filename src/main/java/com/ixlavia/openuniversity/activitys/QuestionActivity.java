/*
 * Shows a fixed list of frequently asked questions and their answers in a vertical RecyclerView.
 * onCreate inflates the layout and binds the views before initViews runs, because initViews reads
 * the bound title and list fields. initViews then sets the title, attaches a QuestionAdapter and
 * fills it through loadQuestions, which pairs the two string arrays by index into QuestionBean
 * items. Clicks on the title, the list and the back layout all reach onViewClicked, and only the
 * back layout closes the screen.
 */
package com.ixlavia.openuniversity.activitys;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlavia.androidbase.BaseActivity;
import com.ixlavia.openuniversity.R;
import com.ixlavia.openuniversity.adapter.QuestionAdapter;
import com.ixlavia.openuniversity.bean.QuestionBean;

import java.util.ArrayList;
import java.util.List;

public class QuestionActivity extends BaseActivity {

    @BindView(R.id.tv_usNavTitle)
    TextView mTvUsNavTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private QuestionAdapter adapter;
    /**
     * Entry i here pairs with entry i of answers. loadQuestions walks this array's length, so
     * answers needs at least as many entries or indexing throws.
     */
    private String[] questions = {
            "怎么样才能通过课程? 只学形考总成绩达到60分可以算合格吗？",
            "形考和终考比例是多少？",
            "终考可以考几次，考试中途可以退出吗？",
            "什么是结课功能？",
            "结课后成绩不满意，还想考高分怎么办？",
            "忘记登录密码怎么办？"
    };
    private String[] answers = {
            "总成绩达到60分而且必须参加形考和终考两个模块的学习和考试即可通过，只学其中一个模块不予通过。",
            "形考占70%，终考占30%。",
            "可以考20次；考试中途不能退出，需完成全部题目才能提交试卷。",
            "结课功能是指课程通过后，平台会自动关闭形考和终考模块。",
            "联系分校教务员，向总校申请重新激活课程，继续考试。",
            "联系分校教务员重置密码。"
    };

    private void initViews() {
        mTvUsNavTitle.setText("常见问题");
        adapter = new QuestionAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);

        loadQuestions();
    }

    /**
     * Builds every bean in a local list and hands them to the adapter in one refreshData call.
     * QuestionBean takes the answer first and the question second.
     */
    private void loadQuestions() {
        List<QuestionBean> tmp = new ArrayList<>();
        for (int i = 0; i < questions.length; i++) {
            tmp.add(new QuestionBean(answers[i], questions[i]));
        }
        adapter.refreshData(tmp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question);
        ButterKnife.bind(this);
        initViews();
    }

    @OnClick({R.id.tv_usNavTitle, R.id.recyclerView, R.id.rl_navBackLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_navBackLayout:
                finish();
                break;
            default:
                break;
        }
    }
}

/*
 * Shows the exam rules before an exam: the title from the "title" extra, a fixed nav title, and
 * hard-coded rule text giving the total score, time limit and attempt limit. toNext runs when
 * btn_next is clicked through the binding class. It opens ExamConfirmActivity and forwards the
 * title shown on screen, so the next screen carries the same heading.
 */
package com.ixlavia.openuniversity.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlavia.androidbase.BaseActivity;
import com.ixlavia.openuniversity.R;

public class ExamStatementActivity extends BaseActivity {
    @BindView(R.id.tv_usNavTitle)
    TextView tv_navTitle;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_content)
    TextView tv_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_statement);

        ButterKnife.bind(this);
        // Checked first because getExtras() is null when no extras were passed; without the extra,
        // the layout's own text stays and is what toNext later forwards.
        if (getIntent().getExtras() != null && getIntent().getExtras().get("title") != null) {
            tv_title.setText(getIntent().getExtras().getString("title"));
        }
        initContent();
    }

    private void initContent() {
        tv_navTitle.setText("阅读考试须知");
        findViewById(R.id.rl_navBackLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The rules are a fixed string here, so changing the score, duration or attempt count
        // shown to the user means editing this text.
        tv_content.setText("试题总分：100分\n"
                + "答题时间：90分钟\n"
                + "1.考试过程中会在试卷的左侧显示倒计时，您可以随时查看考试剩余时间。\n"
                + "2.在考试过程中，自觉避免作弊，不可查找答案。\n"
                + "3.一旦开始考试，中途不可退出，如果退出，之前完成部分不做保留，此次考试成绩为0分。\n"
                + "4.如果您已经准备好了，就点击“开始考试”按钮即进入考试，开始计时。\n"
                + "5.在确定完成试卷后，请点击提交试卷；超过测试时间将自动交卷。\n"
                + "6.本期末考试限测20次，系统将自动记录最高成绩作为你对本课程的考试成绩。");
    }

    @OnClick
    public void toNext() {
        Intent intent = new Intent(getHostContext(), ExamConfirmActivity.class);
        // Reads the title back from the view rather than the intent, so it forwards the layout's
        // text when no extra arrived.
        intent.putExtra("title",tv_title.getText().toString());
        startActivity(intent);
    }
}

/*
 * Shows the student's details before an exam starts. It displays the title passed as the "title"
 * extra and fills et_xm, et_sfz and et_xh from the session user's USER_NAME, PAPERS_NUMBER and
 * USER_NO. toNext starts ExamingActivity. onCreate binds views before reading extras, since the
 * setText calls need the bound fields.
 */
package com.ixlavia.openuniversity.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlavia.androidbase.BaseActivity;
import com.ixlavia.openuniversity.R;
import com.ixlavia.openuniversity.UserSession;
import com.ixlavia.openuniversity.bean.UserBean;

public class ExamConfirmActivity extends BaseActivity {
    @BindView(R.id.tv_usNavTitle)
    TextView tv_navTitle;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.et_xm)
    EditText et_xm;
    @BindView(R.id.et_xh)
    EditText et_xh;
    @BindView(R.id.et_sfz)
    EditText et_sfz;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_confirm);

        ButterKnife.bind(this);
        // getExtras() is checked first because it is null when the activity was started without
        // extras; without the extra, tv_title keeps its layout text.
        if (getIntent().getExtras() != null && getIntent().getExtras().get("title") != null) {
            tv_title.setText(getIntent().getExtras().getString("title"));
        }

        initUserInfo();
    }

    private void initUserInfo() {
        tv_navTitle.setText("确认个人信息");
        findViewById(R.id.rl_navBackLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        UserBean bean = UserSession.getInstance().getUser();
        // With no user in the session, the three fields keep whatever the layout gives them.
        if (bean != null) {
            et_xm.setText(bean.getUSER_NAME());
            et_sfz.setText(bean.getPAPERS_NUMBER());
            et_xh.setText(bean.getUSER_NO());
        }
    }

    /**
     * Runs when btn_next is clicked, through the listener ExamConfirmActivity_ViewBinding
     * attaches; it passes no extras, so ExamingActivity receives neither the title nor the user
     * fields.
     */
    @OnClick
    public void toNext() {
        Intent intent = new Intent(ExamConfirmActivity.this, ExamingActivity.class);
        startActivity(intent);
    }
}

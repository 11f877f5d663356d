/*
 * Hosts the exam screen: it binds and blanks the nav title, wires the back layout to
 * onBackPressed, and takes previous, next and submit clicks in one toNext(View) method that tells
 * them apart by view id.
 */
package com.ixlavia.openuniversity.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlavia.androidbase.BaseActivity;
import com.ixlavia.openuniversity.R;

public class ExamingActivity extends BaseActivity {
    @BindView(R.id.tv_usNavTitle)
    TextView tv_navTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examing);

        ButterKnife.bind(this);

        initViews();
    }

    private void initViews() {
        tv_navTitle.setText("");
        findViewById(R.id.rl_navBackLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * All three buttons share this handler through ExamingActivity_ViewBinding, which passes the
     * clicked view; each branch returns after matching its own id, so at most one branch runs per
     * click.
     */
    @OnClick({R.id.btn_previous, R.id.btn_next, R.id.btn_submit})
    public void toNext(View view) {
        if (view.getId() == R.id.btn_previous) {//上一题
            return;
        }

        if (view.getId() == R.id.btn_next) {//下一题
            return;
        }

        if (view.getId() == R.id.btn_submit) {//提交试卷
            return;
        }
    }

}

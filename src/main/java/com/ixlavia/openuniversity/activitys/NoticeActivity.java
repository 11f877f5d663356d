/*
 * Hosts the notice list. It sets the navigation title, makes the back area close the screen, and
 * on every onCreate passes a fresh NoticeFragment to FragmentUtils.replaceFragment for
 * fl_container.
 */
package com.ixlavia.openuniversity.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixlavia.androidbase.BaseActivity;
import com.ixlavia.androidbase.FragmentUtils;
import com.ixlavia.openuniversity.R;
import com.ixlavia.openuniversity.fragment.NoticeFragment;

public class NoticeActivity extends BaseActivity {
    @BindView(R.id.tv_usNavTitle)
    TextView tv_navTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        // Binding runs after setContentView, so tv_navTitle exists by the time initView sets its
        // text.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tv_navTitle.setText("通知");
        findViewById(R.id.rl_navBackLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // This runs again each time onCreate runs, and each run creates a new fragment instance.
        FragmentUtils.replaceFragment(getSupportFragmentManager(), new NoticeFragment(), R.id.fl_container);
    }
}

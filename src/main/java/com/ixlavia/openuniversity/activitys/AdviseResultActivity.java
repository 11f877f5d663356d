/*
 * Shows a screen titled "意见反馈" that hosts an AdviseFragment in fl_advise_container and offers two
 * navigation actions: going back, and opening AdviseActivity to compose new feedback. onCreate
 * sets the layout and binds views with ButterKnife before touching tv_navTitle, because the field
 * is null until bind runs.
 */
package com.ixlavia.openuniversity.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixlavia.androidbase.BaseActivity;
import com.ixlavia.androidbase.FragmentUtils;
import com.ixlavia.openuniversity.R;
import com.ixlavia.openuniversity.fragment.AdviseFragment;

public class AdviseResultActivity extends BaseActivity {
    /**
     * Filled by ButterKnife.bind through AdviseResultActivity_ViewBinding, which writes to it
     * directly, so it cannot be private.
     */
    @BindView(R.id.tv_usNavTitle)
    TextView tv_navTitle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adviseresult);
        ButterKnife.bind(this);
        tv_navTitle.setText("意见反馈");

        setupViews();
        initData();
    }

    private void setupViews() {
        findViewById(R.id.rl_navBackLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        findViewById(R.id.rl_navAddLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAdvise();
            }
        });

        // Uses replace, so whatever fragment is already in fl_advise_container is swapped out
        // rather than stacked under the new one.
        FragmentUtils.replaceFragment(getSupportFragmentManager(),new AdviseFragment(), R.id.fl_advise_container);
    }

    private void openAdvise() {
        // Opens AdviseActivity on top of this screen, which stays in the back stack, so leaving
        // that screen returns here.
        Intent intent = new Intent(getHostContext(),AdviseActivity.class);
        startActivity(intent);
    }


    private void initData() {
    }

}

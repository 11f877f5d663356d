/*
 * Confirmation screen shown after registration. onCreate inflates the layout and binds the title,
 * then initViews sets the title text and makes the back layout act like the back button.
 */
package com.ixlavia.openuniversity.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixlavia.androidbase.BaseActivity;
import com.ixlavia.openuniversity.R;

public class RegisterOKActivity extends BaseActivity {
    @BindView(R.id.tv_usNavTitle)
    TextView tv_navTitle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_ok);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        tv_navTitle.setText("注册成功");
        // The back layout is wired by hand, because no click binding covers it on this screen.
        findViewById(R.id.rl_navBackLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

}

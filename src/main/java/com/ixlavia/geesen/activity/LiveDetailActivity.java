/*
 * Screen that only inflates its detail layout and binds views with ButterKnife; it loads no data
 * and handles no clicks.
 */
package com.ixlavia.geesen.activity;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.ixlavia.androidbase.BaseActivity;
import com.ixlavia.geesen.R;

/**
 * *********************************************************
 *
 * @explain 直播详情
 * **********************************************************
 */

public class LiveDetailActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before ButterKnife.bind, which looks the views up in it.
        setContentView(R.layout.live_activity_live_detail);
        ButterKnife.bind(this);

    }


}

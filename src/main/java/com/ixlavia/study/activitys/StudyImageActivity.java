/*
 * Shows one image from a URL passed in the launching intent, with a translucent top bar whose back
 * button closes the activity. onCreate binds the views before loadImage runs, because loadImage
 * uses rlTop and imgShow. Page start and page end are reported to the analytics agent on resume
 * and pause.
 */
package com.ixlavia.study.activitys;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlavia.androidbase.BaseActivity;
import com.ixlavia.androidbase.ImageLoader;
import com.ixlavia.study.R;
import com.umeng.analytics.MobclickAgent;

public class StudyImageActivity extends BaseActivity {

    @BindView(R.id.img_show)
    ImageView imgShow;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.img_back)
    ImageView imgBack;

    String imageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.study_activity_image);
        ButterKnife.bind(this);

        loadImage();
    }

    private void loadImage() {
        // Alpha 0x70 over black gives the top bar a partly see-through dark background.
        rlTop.setBackgroundColor(0x70000000);

        // When there are no extras, imageUrl keeps its null default and is still handed to the
        // loader.
        if (getIntent().getExtras() != null) {
            imageUrl = getIntent().getExtras().getString("url");
        }

        ImageLoader.loadImage(imageUrl, imgShow);

    }

    @OnClick(R.id.img_back)
    public void onClick() {
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("\u67e5\u770b\u56fe\u7247");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("\u67e5\u770b\u56fe\u7247");
        MobclickAgent.onResume(this);
    }

}

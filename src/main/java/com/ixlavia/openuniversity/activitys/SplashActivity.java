/*
 * Launch screen that fades its root layout in and then routes the user. onCreate sets the status
 * bar color, binds the layout and starts a three-second alpha animation from 0.1 to full opacity.
 * When the animation ends, UserSession decides between MainActivity for a logged-in user and
 * LoginActivity otherwise.
 */
package com.ixlavia.openuniversity.activitys;

import android.graphics.Color;
import android.os.Bundle;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixlavia.androidbase.BaseActivity;
import com.ixlavia.openuniversity.R;
import com.ixlavia.openuniversity.UserSession;
import com.jaeger.library.StatusBarUtil;

/**
 * 启动页面
 */
public class SplashActivity extends BaseActivity {
    @BindView(R.id.splash)
    LinearLayout splash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        StatusBarUtil.setColor(this, Color.parseColor("#3392ff"), 0);
        ButterKnife.bind(this);
        AlphaAnimation mAlpha = new AlphaAnimation(0.1f, 1f);
        mAlpha.setDuration(3000);
        splash.startAnimation(mAlpha);
        mAlpha.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (UserSession.getInstance().isLoggedIn())
                    openActivity(MainActivity.class);
                else
                    openActivity(LoginActivity.class);
                // Finishing removes the splash, so pressing back on the next screen does not
                // return here.
                finish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

}

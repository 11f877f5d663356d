/*
 * Detail screen for one live tutoring session. onCreate reads a BeanLiveInfo and a courseType
 * string from the intent. bindData then shows a status icon and label for the type, fills the
 * session fields, and picks the main button's role by setting liveJoinable or replayAvailable.
 * onClick acts on those flags: it opens the live screen with the info as a Parcelable, opens the
 * replay through LiveVodActivity.start, or does nothing. The participant row opens
 * LiveTutorNumberActivity with the session id and count.
 */
package com.ixlavia.geesen.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlavia.androidbase.BaseActivity;
import com.ixlavia.geesen.R;
import com.ixlavia.geesen.bean.BeanLiveInfo;
import com.jaeger.library.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * *********************************************************
 *
 * @explain 直播详情
 * **********************************************************
 */

public class LiveTutorDeatilActivity extends BaseActivity {
    @BindView(R.id.rl_video_title)
    RelativeLayout rlVideoTitle;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_logo)
    TextView tvLogo;
    @BindView(R.id.tv_course)
    TextView tvCourse;
    @BindView(R.id.tv_course_detail)
    TextView tvCourseDetail;
    @BindView(R.id.tv_teacher_name)
    TextView tvTeacherName;
    @BindView(R.id.tv_starTime)
    TextView tvStarTime;
    @BindView(R.id.tv_overTime)
    TextView tvOverTime;
    @BindView(R.id.tv_counts)
    TextView tvCounts;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.bt_tutoring)
    Button btTutoring;
    @BindView(R.id.ll_back_icon)
    LinearLayout llBackIcon;
    @BindView(R.id.iv_in)
    ImageView ivIn;
    @BindView(R.id.rl_number)
    RelativeLayout rlNumber;

    private String courseType;
    private BeanLiveInfo liveInfo;

    /**
     * Set only in bindData, for an in-progress session that has a student join URL; bindData's
     * if/else chain never sets both flags.
     */
    private boolean liveJoinable;
    /**
     * Set only in bindData, for an ended session with a non-empty video URL.
     */
    private boolean replayAvailable;

    private void bindData() {
        // Without session info the layout's default texts stay, the button stays enabled and both
        // flags stay false, so a button click does nothing.
        if (liveInfo == null)
            return;
        // Any other courseType leaves the icon and label as the layout has them.
        if (courseType.equals("tutoring")) {
            ivLogo.setImageResource(R.drawable.icon_yikaishi);
            tvLogo.setText(getResources().getString(R.string.tutoring_start));
        } else if (courseType.equals("notutor")) {
            ivLogo.setImageResource(R.drawable.icon_daikaishi);
            tvLogo.setText(getResources().getString(R.string.tutoring_waiting));
        } else if (courseType.equals("tutorend")) {
            ivLogo.setImageResource(R.drawable.icon_yijieshu);
            tvLogo.setText(getResources().getString(R.string.tutoring_over));
        }


        tvCourse.setText(liveInfo.getONLINETUTOR_NAME());
        tvCourseDetail.setText(liveInfo.getONLINETUTOR_DESC());
        tvTeacherName.setText(liveInfo.getREALNAME());
        tvStarTime.setText(liveInfo.getONLINETUTOR_START());
        tvOverTime.setText(liveInfo.getONLINETUTOR_FINISH());
        tvCounts.setText(liveInfo.getPARTICIPATE_NUM());

        // Example: tutorend with a VIDEOJOINURL gives replay, and tutoring with a STUDENTJOINURL
        // gives live; tutoring without that URL falls to the last branch.
        if (!TextUtils.isEmpty(liveInfo.getVIDEOJOINURL()) && courseType.equals("tutorend")) {
            replayAvailable = true;
            btTutoring.setText("观看录播");
        } else if (!TextUtils.isEmpty(liveInfo.getSTUDENTJOINURL())&&courseType.equals("tutoring")){
            liveJoinable = true;
            btTutoring.setText("观看直播");
        } else {
            // notutor gets the wait text; every other type, including tutoring without a join URL,
            // gets the ended text, and the button is disabled.
            btTutoring.setText(courseType.equals("notutor") ? "请等待直播" : "直播已结束");
            btTutoring.setEnabled(false);
        }

    }

    @OnClick({R.id.ll_back_icon, R.id.rl_number, R.id.bt_tutoring})
    public void onClick(View view) {
        if (view.getId() == R.id.ll_back_icon) {
            finish();
        } else if (view.getId() == R.id.rl_number) {
            Intent intent = new Intent(LiveTutorDeatilActivity.this, LiveTutorNumberActivity.class);
            // LiveTutorNumberActivity reads these two extras under the same keys.
            intent.putExtra("ONLINETUTOR_ID", liveInfo.getONLINETUTOR_ID());
            intent.putExtra("number", liveInfo.getPARTICIPATE_NUM());
            startActivity(intent);
        } else if (view.getId() == R.id.bt_tutoring) {
            if (liveJoinable) {
                Bundle bundle = new Bundle();
                // The live screen receives the session info under the key LiveInfo.
                bundle.putParcelable("LiveInfo", liveInfo);
                openActivity(LiveTutoringLiveActivity.class, bundle);
            } else if (replayAvailable) {
                LiveVodActivity.start(LiveTutorDeatilActivity.this, liveInfo);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutor_detail);
        ButterKnife.bind(this);
        StatusBarUtil.setColor(LiveTutorDeatilActivity.this, Color.parseColor("#3392ff"), 0);

        // The keys beanLiveInfo and courseType must match what the launching screen puts; a
        // missing info leaves liveInfo null and bindData returns early.
        liveInfo = getIntent().getParcelableExtra("beanLiveInfo");
        courseType = getIntent().getStringExtra("courseType");
        bindData();


    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("直播详细信息");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("直播详细信息");
        MobclickAgent.onResume(this);
    }
}

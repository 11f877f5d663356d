/*
 * Shows one live session's details and opens its player. onCreate reads a LiveBean from the
 * "detail" extra. onResume asks a LivePresenter for fresh details whenever none have been shown
 * yet, and the presenter answers through showLiveDetail and the loading callbacks. showLive fills
 * the views and sets currentLive. onPlay uses that value, and the button text chosen in showLive,
 * to decide whether to open LivePlayingWapActivity with the session's join URL.
 */
package com.ixlavia.openuniversity.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlavia.androidbase.BaseActivity;
import com.ixlavia.androidbase.ImageLoader;
import com.ixlavia.androidbase.network.ApiError;
import com.ixlavia.androidbase.widget.loading.WaitDialog;
import com.ixlavia.openuniversity.R;
import com.ixlavia.openuniversity.UserSession;
import com.ixlavia.openuniversity.bean.BaseBean;
import com.ixlavia.openuniversity.bean.LiveBean;
import com.ixlavia.openuniversity.presenter.live.LivePresenter;
import com.ixlavia.openuniversity.presenter.live.LiveView;
import com.ixlavia.openuniversity.util.StringUtils;

import java.util.List;

public class LiveDetailActivity extends BaseActivity implements LiveView {
    @BindView(R.id.tv_usNavTitle)
    TextView tv_navTitle;
    @BindView(R.id.live_state)
    TextView live_state;
    @BindView(R.id.live_name)
    TextView live_name;
    @BindView(R.id.live_label)
    TextView live_label;
    @BindView(R.id.live_user_count)
    TextView live_user_count;
    @BindView(R.id.live_content)
    TextView live_content;
    @BindView(R.id.live_img)
    ImageView live_img;
    @BindView(R.id.btn_play)
    Button btn_play;


    /**
     * The session passed in by the caller; only its id is used, as the key for the detail request.
     */
    private LiveBean detailBean;
    /**
     * The last session shown; it stays null until a load succeeds, which makes onResume keep
     * requesting.
     */
    private LiveBean currentLive;
    private WaitDialog waitDialog;

    /**
     * The field is assigned before the null check, so a null argument also clears currentLive.
     */
    private void showLive(LiveBean live) {

        currentLive = live;

        if (currentLive == null) return;

        String state = live.getONLINETUTOR_STATE();
        String start = live.getONLINETUTOR_START();
        String end = live.getONLINETUTOR_FINISH();
        String liveName = live.getONLINETUTOR_NAME();
        String count = live.getUSER_COUNT();
        String labelName = live.getONLINETUTOR_LABEL();
        String headImg = live.getIMG_URL();
        String conent = live.getONLINETUTOR_DESC();

        // State "2" means finished, "3" means live, anything else is upcoming
        String st = StringUtils.isEqual(state, "2") ? "已结束" : (StringUtils.isEqual(state, "3") ? "直播中" : "待开始");
        // Example: start S with an empty end gives the state label, a space and S; a non-empty end
        // E appends " ~ E".
        String time = st + " " + start + (StringUtils.isEmpty(end) ? "" : " ~ " + end);

        // onPlay tests the button text set here, so the upcoming label also marks the button as
        // doing nothing.
        if (StringUtils.isEqual(state, "3")) {
            live_state.setBackgroundResource(R.drawable.shape_bg_orange_corner);
            btn_play.setText("进入直播");
        } else if (StringUtils.isEqual(state, "2")) {
            live_state.setBackgroundResource(R.drawable.shape_bg_gray_corner);
            btn_play.setText("查看录播");
        } else {
            live_state.setBackgroundResource(R.drawable.shape_bg_blue_corner);
            btn_play.setText("待开始");
        }

        live_state.setText(time);
        live_user_count.setText(count);
        live_label.setText(labelName);
        live_name.setText(liveName);
        live_content.setText(conent);

        // The same local icon serves as both the placeholder and the error image.
        ImageLoader.loadSizedImage(headImg, live_img, R.mipmap.zbicon, R.mipmap.zbicon);

    }

    private void initTitleBar() {
        tv_navTitle.setText("直播详情");
        findViewById(R.id.rl_navBackLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Builds a new presenter for each request, with this activity as the view that receives the
     * result.
     */
    private void loadLiveDetail() {
        LivePresenter presenter = new LivePresenter(this);
        presenter.loadLiveDetail(UserSession.getInstance().getUser().getUSER_ID(), detailBean.getONLINETUTOR_ID());
    }


    @Override
    public void onSuccess(List detailList) {

    }

    /**
     * A null result or null payload leaves the screen and currentLive unchanged, so the next
     * onResume requests again.
     */
    @Override
    public void showLiveDetail(BaseBean<LiveBean> result) {
        if (result == null) return;

        LiveBean detail = result.getResult();


        if (detail == null) return;

        showLive(detail);

    }

    /**
     * Same lazy single-dialog pattern: created once, and not dismissed by touches outside it.
     */
    @Override
    public void showDetailLoading() {
        if (waitDialog == null) {
            waitDialog = new WaitDialog(getHostContext(), R.style.WaitDialog);
            waitDialog.setCanceledOnTouchOutside(false);
        }
        waitDialog.show();
    }

    @Override
    public void hideDetailLoading() {
        if (waitDialog != null) {
            if (waitDialog.isShowing()) {
                waitDialog.dismiss();
            }
        }
    }

    @Override
    public void onError(ApiError error) {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_detail);
        ButterKnife.bind(this);

        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().get("detail") != null) {
                detailBean = (LiveBean) getIntent().getExtras().get("detail");
            }
        }
        initTitleBar();
    }

    /**
     * Does nothing while the button shows the upcoming label or before any detail has loaded;
     * otherwise live and finished sessions both open the same player with the join URL.
     */
    @OnClick(R.id.btn_play)
    public void onPlay() {
        if (StringUtils.isEqual(btn_play.getText().toString(), "待开始")) return;
        if (currentLive == null) return;

        Intent intent = new Intent(LiveDetailActivity.this, LivePlayingWapActivity.class);
        intent.putExtra("url", currentLive.getVIDEOJOINURL());
        startActivity(intent);
    }

    /**
     * Loading in onResume means a failed load is retried on each return to this screen, but once
     * details are shown, returning from the player does not fetch them again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (currentLive == null) {
            loadLiveDetail();
        }
    }


}

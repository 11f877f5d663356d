package com.ixlavia.openuniversity.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.ixlavia.openuniversity.AppRun;
import com.ixlavia.openuniversity.AppSteps;
import com.ixlavia.openuniversity.R;
import com.ixlavia.openuniversity.activitys.LiveDetailActivity;
import com.ixlavia.openuniversity.activitys.LivePlayingWapActivity;
import com.ixlavia.openuniversity.activitys.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** O14: the live tab lists lives; a live's detail plays its recording or waits for its start. */
@RunWith(RobolectricTestRunner.class)
public class LiveFragmentTest {

    private StubServer server;
    private MainActivity main;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        server = AppRun.server();
        AppSteps.signedIn(server, "u1");
        main = (MainActivity) AppRun.start(new Intent(AppRun.context(), MainActivity.class));
        AppRun.idle(500);
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            d.dismiss();
        }
        AppSteps.click(main.findViewById(R.id.tab_live));
        AppRun.idle(1500);
        list = AppSteps.list(AppSteps.fragment(main, LiveFragment.class));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Activity detailOf(int position) throws Exception {
        AppSteps.tapRow(list, position);
        Activity detail = AppSteps.started(main, LiveDetailActivity.class, 1000);
        AppRun.idle(1500);
        return detail;
    }

    @Test
    public void endedLiveOpensItsRecording() throws Exception {
        assertEquals(3, list.getAdapter().getItemCount());
        View live = AppSteps.row(list, 0);
        assertEquals("直播中 2026-12-16 19:00 ~ 2026-12-16 21:00", AppSteps.text(live, R.id.live_state));
        assertEquals("高等数学直播辅导", AppSteps.text(live, R.id.live_name));
        assertEquals("25", AppSteps.text(live, R.id.live_user_count));

        Activity detail = detailOf(2);
        View root = detail.findViewById(android.R.id.content);
        assertEquals("已结束 2026-12-01 19:00 ~ 2026-12-01 21:00", AppSteps.text(root, R.id.live_state));
        assertEquals("案例研讨", AppSteps.text(root, R.id.live_content));
        assertEquals("查看录播", AppSteps.text(root, R.id.btn_play));
        AppSteps.click(detail.findViewById(R.id.btn_play));
        Activity player = AppSteps.started(detail, LivePlayingWapActivity.class, 1000);
        WebView web = (WebView) player.findViewById(R.id.detail_content_web_view);
        assertEquals("http://live.example/webcast/site/vod/play-ot3", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void upcomingLiveDoesNotPlay() throws Exception {
        Activity detail = detailOf(1);
        assertEquals("待开始", AppSteps.text(detail.findViewById(android.R.id.content), R.id.btn_play));
        assertEquals("听力技巧", AppSteps.text(detail.findViewById(android.R.id.content), R.id.live_content));
        AppSteps.click(detail.findViewById(R.id.btn_play));
        assertNull(shadowOf(detail).getNextStartedActivity());
    }
}

/*
 * Robolectric tests of the live tab. setUp signs in as u1, opens the tab and keeps the
 * MainActivity and the LiveFragment list in fields that both tests use. detailOf taps a row and
 * waits for LiveDetailActivity, so each test starts from a detail screen. The ended live in row 2
 * must start LivePlayingWapActivity on its recording URL, while the upcoming live in row 1 must
 * start nothing.
 */
package com.ixlavia.openuniversity.fragment;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.ixlavia.openuniversity.AppRun;
import com.ixlavia.openuniversity.AppSteps;
import com.ixlavia.openuniversity.R;
import com.ixlavia.openuniversity.activitys.LiveDetailActivity;
import com.ixlavia.openuniversity.activitys.LivePlayingWapActivity;
import com.ixlavia.openuniversity.activitys.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** O14: the live tab lists lives; a live's detail plays its recording or waits for its start. */
@RunWith(RobolectricTestRunner.class)
public class LiveFragmentTest extends AppRun.WithStandInServer {

    /**
     * Set anew by setUp before each test.
     */
    private MainActivity main;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        AppSteps.signedIn(server, "u1");
        main = AppSteps.openMainTab(R.id.tab_live, 1500);
        list = AppSteps.list(AppRun.fragment(main, LiveFragment.class));
    }

    /**
     * Taps the row, waits up to 1000 for LiveDetailActivity to be started from main, then idles
     * 1500 more so the detail's texts are filled before the caller reads them.
     */
    private Activity detailOf(int position) throws Exception {
        AppRun.tapRow(list, position);
        Activity detail = AppRun.started(main, LiveDetailActivity.class, 1000);
        AppRun.idle(1500);
        return detail;
    }

    @Test
    public void endedLiveOpensItsRecording() throws Exception {
        // Three lives in all: row 0 is the one in progress, row 1 is upcoming and row 2 has ended.
        assertEquals(3, list.getAdapter().getItemCount());
        View live = AppRun.row(list, 0);
        assertEquals("直播中 2026-12-16 19:00 ~ 2026-12-16 21:00", AppRun.text(live, R.id.live_state));
        assertEquals("高等数学直播辅导", AppRun.text(live, R.id.live_name));
        assertEquals("25", AppRun.text(live, R.id.live_user_count));

        Activity detail = detailOf(2);
        // The detail's texts are looked up under the window's content root, because AppRun.text
        // searches under a given view.
        View root = detail.findViewById(android.R.id.content);
        assertEquals("已结束 2026-12-01 19:00 ~ 2026-12-01 21:00", AppRun.text(root, R.id.live_state));
        assertEquals("案例研讨", AppRun.text(root, R.id.live_content));
        assertEquals("查看录播", AppRun.text(root, R.id.btn_play));
        AppRun.tap(detail.findViewById(R.id.btn_play));
        Activity player = AppRun.started(detail, LivePlayingWapActivity.class, 1000);
        WebView web = (WebView) player.findViewById(R.id.detail_content_web_view);
        assertEquals("http://live.example/webcast/site/vod/play-ot3", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void upcomingLiveDoesNotPlay() throws Exception {
        Activity detail = detailOf(1);
        assertEquals("待开始", AppRun.text(detail.findViewById(android.R.id.content), R.id.btn_play));
        assertEquals("听力技巧", AppRun.text(detail.findViewById(android.R.id.content), R.id.live_content));
        AppRun.tap(detail.findViewById(R.id.btn_play));
        // The button is still tapped, but no activity may start: getNextStartedActivity returns
        // null when nothing was started.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }
}

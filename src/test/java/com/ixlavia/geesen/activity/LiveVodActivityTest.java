/*
 * Builds a live room's history through players from LivebaseSteps, then opens the room's recording
 * from a stub server's session list and checks the player, the document view and the chat and
 * question tabs. Each test calls openRecording, which starts a fresh StubServer and keeps it in
 * the server field for stopServer to stop. The second test also checks that chat history arrives
 * in pages of 20, and that a session whose recording url names no room gives a toast.
 */
package com.ixlavia.geesen.activity;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.gensee.player.Player;
import com.gensee.server.LiveServer;
import com.gensee.view.GSDocViewGx;
import com.ixlavia.geesen.LivebaseSteps;
import com.ixlavia.geesen.R;
import com.ixlavia.openuniversity.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** G4: a recording replays its room's chat and questions beside the player. */
@RunWith(RobolectricTestRunner.class)
public class LiveVodActivityTest {

    /**
     * Set by openRecording; stays null when a test fails before opening a recording, hence the
     * null check in stopServer.
     */
    private StubServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void recordingShowsTheDocumentsAndTheRoomsChatAndQuestions() throws Exception {
        Player teacher = LivebaseSteps.playerInRoom("70021", "王老师");
        teacher.chatTo("同学们好", LiveServer.PUBLIC_ID);
        Player me = LivebaseSteps.playerInRoom("70021", "张三");
        me.chatTo("老师好", LiveServer.PUBLIC_ID);
        me.question("第一题怎么做");
        teacher.leave();
        me.leave();
        Activity vod = openRecording("70021");

        assertTrue(AppRun.texts(vod).contains("点击播放"));
        ArrayList<View> play = new ArrayList<>();
        vod.findViewById(R.id.video_player).findViewsWithText(play, "播放", View.FIND_VIEWS_WITH_TEXT);
        // findViewsWithText matches every view whose text contains 播放, so several can match; the
        // second match is the one tapped to start playback.
        play.get(1).performClick();
        assertTrue(AppRun.texts(vod).contains("播放中"));
        assertTrue(((ViewGroup) vod.findViewById(R.id.voc_content)).getChildAt(0) instanceof GSDocViewGx);
        ViewPager tabs = vod.findViewById(R.id.view_pager);
        // Tab 1 holds the chat and tab 2 the questions; each idle lets the newly shown page load
        // its history.
        tabs.setCurrentItem(1);
        AppRun.idle(500);
        List<String> texts = AppRun.texts(vod);
        assertTrue(texts.toString(), texts.contains("王老师 说：同学们好"));
        // 张三's own chat line is expected to read 我, while his question on tab 2 keeps his name.
        assertTrue(texts.contains("我 说：老师好"));
        tabs.setCurrentItem(2);
        AppRun.idle(500);
        assertTrue(AppRun.texts(vod).contains("张三 问：第一题怎么做"));
    }

    @Test
    public void chatHistoryComesInPagesAndAMissingRecordingIsReported() throws Exception {
        Player teacher = LivebaseSteps.playerInRoom("70022", "王老师");
        for (int i = 1; i <= 25; i++) {
            teacher.chatTo("第" + i + "句", LiveServer.PUBLIC_ID);
        }
        teacher.leave();
        Activity vod = openRecording("70022");
        ((ViewPager) vod.findViewById(R.id.view_pager)).setCurrentItem(1);
        AppRun.idle(500);
        RecyclerView chat = vod.findViewById(R.id.vod_chat).findViewById(R.id.list);
        // With 25 messages and a first page of 20, scrolling to the last row loads the remaining
        // 5, and a further scroll finds nothing more, so the list shows 没有更多了.
        assertEquals(20, ((com.chad.library.adapter.base.BaseQuickAdapter) chat.getAdapter()).getData().size());
        chat.scrollToPosition(chat.getAdapter().getItemCount() - 1);
        AppRun.idle(500);
        assertEquals(25, ((com.chad.library.adapter.base.BaseQuickAdapter) chat.getAdapter()).getData().size());
        chat.scrollToPosition(chat.getAdapter().getItemCount() - 1);
        AppRun.idle(500);
        List<String> texts = AppRun.texts(vod);
        assertTrue(texts.toString(), texts.contains("王老师 说：第25句"));
        assertTrue(texts.contains("没有更多了"));

        // The running server is stopped here because openRecording replaces the field with a new
        // one, which stopServer then stops.
        server.stop();
        openRecording("");
        assertEquals("视频不存在", ShadowToast.getTextOfLatestToast());
    }

    /** Opens an ended session whose recording url names this room through the list and its detail. */
    private Activity openRecording(String room) throws Exception {
        server = AppRun.server();
        LivebaseSteps.noSessions(server);
        LivebaseSteps.session(server, "s3", "极限回放", "tutorend", room);
        if (room.isEmpty()) {
            // With an empty room, the session's join url is replaced by one with no room after it,
            // which the app reports as 视频不存在.
            server.first("liveTutors", "ONLINETUTOR_ID", "s3").addProperty("VIDEOJOINURL", "http://vod.example/training/site/v/");
        }
        return LivebaseSteps.enterSession(2);
    }
}

/*
 * Drives the live classroom screen along the full path from the live home through the detail
 * button. The live SDK's Player and LiveServer are shared by the screen and a second classmate who
 * joins the same room. The tests cover the chat and Q&A tabs sending through the emoticon
 * keyboard, the emoticon grid and its paging, the two-step BACK and exit dialog, and the retry
 * overlay shown for failed joins. server and emoticons are fields so that tearDown can stop the
 * server and restore the global emoticon map one test replaces.
 */
package com.ixlavia.geesen.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gensee.chat.gif.SpanResource;
import com.gensee.player.OnPlayListener;
import com.gensee.player.Player;
import com.gensee.server.LiveServer;
import com.ixlavia.geesen.LivebaseSteps;
import com.ixlavia.geesen.R;
import com.ixlavia.geesen.widget.ExitLiveDialog;
import com.ixlavia.geesen.widget.ExpressionResource;
import com.ixlavia.geesen.widget.keyboard.EmoticonsKeyboard;
import com.ixlavia.openuniversity.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** G3: joining a live class, its chat, Q&A, documents, emoticon keyboard and exit dialog. */
@RunWith(RobolectricTestRunner.class)
public class LiveTutoringLiveActivityTest {

    /**
     * Set by join, so tearDown can stop the server even when an assertion fails partway through.
     */
    private StubServer server;
    /**
     * The original emoticon map saved by the paging test; it is null in the other tests, so
     * tearDown restores the map only when it was replaced.
     */
    private Map<String, Drawable> emoticons;

    @After
    public void tearDown() {
        // SpanResource holds the map statically, so without this restore the 40-entry map would
        // carry over into later tests.
        if (emoticons != null) {
            SpanResource.initBrowMap(emoticons);
        }
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void joinsThenChatsAsksAndShowsTheDocuments() throws Exception {
        Activity live = join("70011");
        // The loading overlay is gone once the join has succeeded.
        assertEquals(View.GONE, live.findViewById(R.id.live_loading).getVisibility());
        ViewPager tabs = live.findViewById(R.id.viewpager);
        EmoticonsKeyboard keyboard = live.findViewById(R.id.live_editor);
        assertEquals(0, tabs.getCurrentItem());
        assertTrue(live.findViewById(R.id.doc_view).isShown());
        // The documents tab, shown first, hides the editor row.
        assertEquals(View.GONE, keyboard.getEditorLayout().getVisibility());

        // A second Player joins the same room so that the screen receives a chat message from
        // someone else.
        Player classmate = LivebaseSteps.playerInRoom("70011", "李四");
        AppRun.idle(200);
        classmate.chatTo("老师好", LiveServer.PUBLIC_ID);
        tabs.setCurrentItem(1);
        AppRun.idle(300);
        assertEquals("输入聊天内容", keyboard.getEditor().getHint().toString());
        send(keyboard, "大家好");
        List<String> texts = AppRun.texts(live);
        assertTrue(texts.toString(), texts.contains("李四 说：老师好"));
        assertTrue(texts.contains("我 说：大家好"));
        // The index is 1 because the classmate's message, sent first, is entry 0 of the room's
        // chat history.
        assertEquals("大家好", LiveServer.find("70011").chatHistory().get(1).getRichText());

        tabs.setCurrentItem(2);
        AppRun.idle(300);
        assertEquals("有问题及时问老师", keyboard.getEditor().getHint().toString());
        // The Q&A tab sends through the same keyboard; the change of hint shows that the send
        // target has switched.
        send(keyboard, "极限怎么求？");
        assertTrue(AppRun.texts(live).contains("我 问：极限怎么求？"));
        assertEquals("极限怎么求？", LiveServer.find("70011").qaHistory().get(0).getQuestion());
        classmate.leave();
    }

    @Test
    public void emoticonKeyboardInsertsAnEmoticonAndTheExitDialogCloses() throws Exception {
        Activity live = join("70012");
        ViewPager tabs = live.findViewById(R.id.viewpager);
        EmoticonsKeyboard keyboard = live.findViewById(R.id.live_editor);
        tabs.setCurrentItem(1);
        AppRun.idle(300);

        keyboard.getBtnEmoji().performClick();
        AppRun.idle(200);
        GridView grid = keyboard.findViewById(R.id.allexpressionGrid);
        assertTrue(grid.isShown());
        // The default set fills one page of 36 cells, matching the single page dot checked next.
        assertEquals(36, grid.getAdapter().getCount());
        assertEquals(1, ((LinearLayout) keyboard.findViewById(R.id.chatexpressaddimg)).getChildCount());
        grid.getChildAt(0).performClick();
        grid.getChildAt(4).performClick();
        // Cells 0 and 4 insert their bracketed codes, and each code is drawn by an ImageSpan, so
        // the 8 characters of the two codes carry 2 spans.
        assertEquals("[微笑][点赞]", keyboard.getEditor().getText().toString());
        assertEquals(2, keyboard.getEditor().getText().getSpans(0, 8, ImageSpan.class).length);
        // A touch on the content area hides the emoticon panel.
        touch(live.findViewById(R.id.live_content));
        assertFalse(grid.isShown());

        // The first BACK only turns the screen to portrait; the second raises the exit dialog.
        AppRun.pressBack(live);
        assertEquals("a first BACK turns the screen upright", ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT,
                live.getRequestedOrientation());
        AppRun.pressBack(live);
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit instanceof ExitLiveDialog && exit.isShowing());
        exit.findViewById(R.id.exit_live_cancel).performClick();
        // Cancel closes the dialog and leaves the screen open.
        assertFalse(exit.isShowing() || live.isFinishing());
        AppRun.tap(live.findViewById(R.id.ll_back_icon));
        assertTrue("the video's back arrow asks too", exit.isShowing());
        exit.findViewById(R.id.exit_live_confirm).performClick();
        assertTrue(live.isFinishing());
    }

    @Test
    public void aFailedJoinCanBeRetriedButNotWhenTooEarlyOrToBeRejoined() throws Exception {
        // An empty room makes the join fail, so the retry overlay shows.
        Activity live = join("");
        View overlay = live.findViewById(R.id.live_loading);
        TextView message = live.findViewById(R.id.live_loading_msg);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals("进入直播间失败，点击重试", message.getText().toString());

        overlay.performClick();
        // Runs only the queued retry task, so the in-progress text can be read before the join
        // fails again.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals("a tap joins again", "正在进入直播间…", message.getText().toString());
        AppRun.idle(300);
        assertEquals("进入直播间失败，点击重试", message.getText().toString());

        // Reads the screen's private listener by reflection so SDK callbacks can be fed to it
        // directly.
        OnPlayListener sdk = (OnPlayListener) field(live, "playListener");
        sdk.onJoin(7);
        // After onJoin(7), the test expects onErr(11) to show the too-early message, and expects
        // the overlay to ignore taps while that message shows.
        sdk.onErr(11);
        AppRun.idle(200);
        assertEquals("直播尚未开始，请稍后再来", message.getText().toString());
        overlay.performClick();
        AppRun.idle(300);
        assertEquals("no retry", "直播尚未开始，请稍后再来", message.getText().toString());
        sdk.onJoin(7);
        // onErr(16) is expected to show the rejoin message, and onErr(3) below to bring back the
        // tap-to-retry text.
        sdk.onErr(16);
        AppRun.idle(200);
        assertEquals("进入直播间出错，请退出后重新进入", message.getText().toString());
        sdk.onJoin(7);
        sdk.onErr(3);
        AppRun.idle(200);
        assertEquals("进入直播间失败，点击重试", message.getText().toString());

        AppRun.pressBack(live);
        // With no successful join, BACK finishes the screen at once, skipping both the orientation
        // step and the exit dialog.
        assertTrue("BACK before joining closes at once", live.isFinishing());
    }

    @Test
    public void emoticonsArePagedThirtySixAPage() throws Exception {
        // The default resources are loaded first, so the map saved for tearDown is the populated
        // one.
        ExpressionResource.initExpressionResource(AppRun.context());
        emoticons = SpanResource.getBrowMap(AppRun.context());
        Map<String, Drawable> forty = new LinkedHashMap<>();
        for (int i = 0; i < 40; i++) {
            // 40 distinct drawables, and 40 = 36 + 4, so the pager needs two pages and two dots.
            forty.put("[e" + i + "]", new ColorDrawable(0xff000000 + i));
        }
        SpanResource.initBrowMap(forty);
        Activity live = join("70013");
        ((ViewPager) live.findViewById(R.id.viewpager)).setCurrentItem(1);
        EmoticonsKeyboard keyboard = live.findViewById(R.id.live_editor);
        keyboard.getBtnEmoji().performClick();
        AppRun.idle(300);

        LinearLayout dots = keyboard.findViewById(R.id.chatexpressaddimg);
        assertEquals(2, dots.getChildCount());
        ViewPager pages = (ViewPager) ((View) dots.getParent()).findViewById(R.id.viewpager);
        // Page 1 holds the remaining 4 emoticons, keys [e36] to [e39], so its fourth cell is
        // [e39].
        pages.setCurrentItem(1, false);
        AppRun.idle(300);
        GridView second = shownGrid(pages);
        assertEquals(4, second.getAdapter().getCount());
        second.getChildAt(3).performClick();
        assertEquals("[e39]", keyboard.getEditor().getText().toString());
    }

    /** Opens a running session whose join url names this room, as the detail screen's button does. */
    private Activity join(String room) throws Exception {
        // Creates the server for this test and keeps it in the field; the home, detail and
        // classroom screens all read from it.
        server = AppRun.server();
        LivebaseSteps.noSessions(server);
        LivebaseSteps.session(server, "s1", "函数答疑", "tutoring", room);
        // For an empty room, session() writes a blank join url; this writes the bare prefix
        // instead, so a join is attempted and fails.
        if (room.isEmpty()) {
            server.first("liveTutors", "ONLINETUTOR_ID", "s1")
                    .addProperty("STUDENTJOINURL", "http://live-class.example/training/site/s/");
        }
        return LivebaseSteps.enterSession(0);
    }

    /** The emoticon grid of the page the pager shows now. */
    private static GridView shownGrid(ViewPager pages) {
        // ViewPager keeps neighbouring pages as children too; the page on screen is the child
        // whose left edge equals the pager's scroll offset.
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).getLeft() == pages.getScrollX()) {
                return pages.getChildAt(i).findViewById(R.id.allexpressionGrid);
            }
        }
        throw new AssertionError("no page shown");
    }

    private static void send(EmoticonsKeyboard keyboard, String text) throws InterruptedException {
        keyboard.getEditor().setText(text);
        keyboard.getBtnSend().performClick();
        AppRun.idle(300);
        // A successful send clears the editor, so an empty editor confirms that the message went
        // out.
        assertEquals("", keyboard.getEditor().getText().toString());
    }

    private static void touch(View view) throws InterruptedException {
        long now = SystemClock.uptimeMillis();
        // A DOWN then UP at (10,10) sent through dispatchTouchEvent reaches the view's touch
        // handling, unlike performClick.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        AppRun.idle(200);
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField on the runtime class finds only fields declared in that class itself,
        // not inherited ones.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}

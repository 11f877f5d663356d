package com.ixlavia.geesen;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.gensee.common.ServiceType;
import com.gensee.entity.InitParam;
import com.gensee.player.Player;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixlavia.geesen.activity.LiveMainActivity;
import com.ixlavia.geesen.listener.EmptyPlayListener;
import com.ixlavia.openuniversity.AppRun;
import com.ixlavia.study.StudyHomeSteps;

import java.text.SimpleDateFormat;
import java.util.Date;

import stubserver.StubServer;

/** Steps shared by the live-class tests: a course opened, sessions on the server, the live home. */
public final class LivebaseSteps {

    private static final long HOUR = 3600_000L;

    private LivebaseSteps() {
    }

    /** Drops the seeded sessions, whose status depends on today's date. */
    public static void noSessions(StubServer server) {
        server.db.add("liveTutors", new JsonArray());
    }

    /**
     * Adds a session of class cl1 that is running now ("tutoring"), starts tomorrow ("notutor") or
     * ended yesterday ("tutorend"); room is the number in its join and recording urls ("" for none).
     */
    public static JsonObject session(StubServer server, String id, String name, String status, String room, String... members) {
        long now = System.currentTimeMillis();
        long start = "tutoring".equals(status) ? now - HOUR : "notutor".equals(status) ? now + 24 * HOUR : now - 24 * HOUR;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        JsonObject row = new JsonObject();
        row.addProperty("ONLINETUTOR_ID", id);
        row.addProperty("TERMCOURSE_ID", "tc1");
        row.addProperty("COURSE_ID", "c1");
        row.addProperty("CLASS_ID", "cl1");
        row.addProperty("ONLINETUTOR_NAME", name);
        row.addProperty("ONLINETUTOR_DESC", name + "的说明");
        row.addProperty("ONLINETUTOR_START", format.format(new Date(start)));
        row.addProperty("ONLINETUTOR_FINISH", format.format(new Date(start + 2 * HOUR)));
        row.addProperty("REALNAME", "王老师");
        row.addProperty("STUDENTJOINURL", room.isEmpty() ? "" : "http://live-class.example/training/site/s/" + room);
        row.addProperty("STUDENTCLIENTTOKEN", "st-" + room);
        row.addProperty("VIDEOJOINURL", room.isEmpty() ? "" : "http://vod.example/training/site/v/" + room);
        row.addProperty("VIDEOTOKEN", "vt-" + room);
        JsonArray list = new JsonArray();
        for (String member : members) {
            list.add(member);
        }
        row.add("MEMBERS", list);
        server.table("liveTutors").add(row);
        return row;
    }

    /** The live home as the study space's tools grid opens it: a plain intent, the course's preferences set. */
    public static Activity openLiveHome() throws Exception {
        StudyHomeSteps.writeCoursePreferences("tc1", "u1", false);
        Activity home = AppRun.start(new Intent(AppRun.context(), LiveMainActivity.class));
        AppRun.idle(1200);
        return home;
    }

    /** Shows the status tab (0 进行中, 1 待开始, 2 已结束) and returns its list. */
    public static RecyclerView tab(Activity home, int index) throws Exception {
        ViewPager pager = home.findViewById(R.id.mViewPager);
        pager.setCurrentItem(index);
        AppRun.idle(800);
        FragmentStatePagerAdapter adapter = (FragmentStatePagerAdapter) pager.getAdapter();
        return adapter.getItem(index).getView().findViewById(R.id.fragment_liveing_recylerView);
    }

    /** Taps a row of a status tab and returns the detail screen it opens. */
    public static Activity openSession(Activity home, int tab, int row) throws Exception {
        RecyclerView list = tab(home, tab);
        list.getChildAt(row).performClick();
        return AppRun.next(home, 3000);
    }

    /** Opens the first session of a status tab and taps its button; returns the screen it opens (live class or recording). */
    public static Activity enterSession(int tab) throws Exception {
        Activity detail = openSession(openLiveHome(), tab, 0);
        detail.findViewById(R.id.bt_tutoring).performClick();
        Activity screen = AppRun.next(detail, 3000);
        AppRun.idle(800);
        return screen;
    }

    /** Someone else joined to the live room with this number. */
    public static Player playerInRoom(String room, String name) {
        InitParam param = new InitParam();
        param.setDomain("live-class.example");
        param.setNumber(room);
        param.setNickName(name);
        param.setJoinPwd("st-" + room);
        param.setServiceType(ServiceType.TRAINING);
        Player player = new Player();
        player.join(AppRun.context(), param, new EmptyPlayListener());
        return player;
    }
}

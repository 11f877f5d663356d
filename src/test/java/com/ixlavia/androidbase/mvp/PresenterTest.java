/*
 * Checks the network gate in front of requests, and the toasts that requests raise, on a live home
 * backed by the test server. The first test clears the active network through the
 * ConnectivityManager shadow and expects the offline toast and an empty list. It then restores a
 * Wi-Fi connection and refreshes the first tab to see the session arrive. The second test stops
 * the server before the members screen loads, then expects a toast starting with the connection
 * failure text while the screen still shows its participant count.
 */
package com.ixlavia.androidbase.mvp;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixlavia.geesen.LivebaseSteps;
import com.ixlavia.geesen.R;
import com.ixlavia.geesen.activity.LiveTutorNumberActivity;
import com.ixlavia.geesen.fragment.TutoringFragment;
import com.ixlavia.openuniversity.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** B4: the network gate of every request and the toasts that report requests. */
@RunWith(RobolectricTestRunner.class)
public class PresenterTest extends AppRun.WithStandInServer {

    @Test
    public void offlineARequestIsDroppedWithAnInfoToastAndOnlineItGoesThrough() throws Exception {
        LivebaseSteps.noSessions(server);
        LivebaseSteps.session(server, "s1", "函数答疑", "tutoring", "70041");
        ConnectivityManager network = (ConnectivityManager) AppRun.context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network puts the device offline; it must be set before the home opens so
        // that the home's first request is the one dropped.
        shadowOf(network).setActiveNetworkInfo(null);

        Activity home = LivebaseSteps.openLiveHome();
        assertEquals("没有网络连接,请稍后再试", ShadowToast.getTextOfLatestToast());
        BaseQuickAdapter list = (BaseQuickAdapter) LivebaseSteps.tab(home, 0).getAdapter();
        assertTrue(list.getData().isEmpty());

        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Refreshing the first tab's fragment sends the request again under the restored
        // connection; the 800 ms idle lets the reply land before the list is counted.
        ViewPager pager = home.findViewById(R.id.mViewPager);
        ((TutoringFragment) ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(0)).onRefresh();
        AppRun.idle(800);
        assertEquals(1, list.getData().size());
    }

    @Test
    public void aFailedRequestShowsItsErrorInARedToast() throws Exception {
        LivebaseSteps.noSessions(server);
        LivebaseSteps.session(server, "s1", "函数答疑", "tutoring", "70042", "u1");
        Activity detail = LivebaseSteps.openSession(LivebaseSteps.openLiveHome(), 0, 0);
        // Stopping the server after the detail screen has opened makes only the members screen's
        // request fail; the count line for the single member u1 is still expected afterwards.
        server.stop();

        detail.findViewById(R.id.rl_number).performClick();
        Activity members = AppRun.next(detail, 3000);
        assertEquals(LiveTutorNumberActivity.class, members.getClass());
        AppRun.idle(1000);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Failed to connect"));
        assertTrue(AppRun.texts(members).contains("共 1 人参与辅导"));
    }
}

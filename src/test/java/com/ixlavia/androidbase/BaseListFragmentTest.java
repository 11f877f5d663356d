/*
 * Robolectric test of how the home screen's live tab loads its list from the server's lives table.
 * A short first page fills the list with no loading row, a later reload of page 1 replaces the
 * rows, and a failed reload stops the spinner while keeping the rows.
 */
package com.ixlavia.androidbase;

import com.ixlavia.androidbase.utils.ACache;
import com.ixlavia.androidbase.widget.ptr.PtrRecyclerView;
import com.ixlavia.openuniversity.AppRun;
import com.ixlavia.openuniversity.R;
import com.ixlavia.openuniversity.activitys.MainActivity;
import com.ixlavia.openuniversity.bean.LiveBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The paging rules of list pages (BaseListFragment), on the home screen's live tab. */
@RunWith(RobolectricTestRunner.class)
public class BaseListFragmentTest extends AppRun.WithStandInServer {

    @Test
    public void theFirstPageReplacesTheListAShortOneEndsPagingAndAnErrorStopsTheSpinner() throws Exception {
        // Seeds a cached User in ACache before the screen starts.
        ACache.get(AppRun.context()).put("User", "{\"USER_ID\":\"u1\",\"USER_NAME\":\"张三\"}");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        AppRun.idle(500);
        main.get().findViewById(R.id.tab_live).performClick();
        // Gives the tab time to request and bind its first page.
        AppRun.idle(1000);
        PtrRecyclerView list = main.get().findViewById(R.id.ptr_list_view);
        LoadMoreAdapter adapter = list.getAdapter();
        int lives = server.table("lives").size();
        assertEquals(lives, adapter.getData().size());
        assertEquals("a short page: no loading row", lives, adapter.getItemCount());
        assertFalse(list.isRefreshing());

        // Removes the first server row, then resumes the screen to reload page 1; the list must
        // shrink by one rather than append.
        server.table("lives").remove(0);
        main.pause().resume();
        AppRun.idle(1000);
        assertEquals("page 1 again replaces the rows", lives - 1, adapter.getData().size());
        // The first row now comes from what was the second server row, which shows the old rows
        // were replaced.
        assertEquals(server.table("lives").get(0).getAsJsonObject().get("ONLINETUTOR_NAME").getAsString(),
                ((LiveBean) adapter.getData().get(0)).getONLINETUTOR_NAME());

        // From here on the live list endpoint fails with a message.
        server.route("portal.example/api/examstudy/getUserLiveList", request -> StubServer.fail("服务繁忙"));
        main.pause().resume();
        // Resuming starts refreshing at once, before any idle lets the request finish.
        assertTrue(list.isRefreshing());
        AppRun.idle(1000);
        assertFalse(list.isRefreshing());
        // The failed request leaves the earlier rows in place.
        assertEquals(lives - 1, adapter.getData().size());
    }
}

/*
 * Runs a small ToolbarActivity subclass under Robolectric and checks that the base class fills the
 * toolbar from the subclass's hooks and calls loadData only once across a later pause-to-resume
 * cycle. LiveScreen reuses an existing layout. In preInit it inserts a toolbar holding the title,
 * menu icon and menu title views that the base class looks up by id. The test then runs setup,
 * reads the toolbar and drives a second resume.
 */
package com.ixlavia.androidbase.base;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlavia.openuniversity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/** B4: a toolbar screen sets its title and menu from its hooks and loads its data once. */
@RunWith(RobolectricTestRunner.class)
public class ToolbarActivityTest {

    /** A toolbar screen: the live home's layout with a toolbar put on top (ToolbarActivity has no screen of its own yet). */
    public static class LiveScreen extends ToolbarActivity {
        /**
         * Counts loadData calls so the test can tell the first resume from a later one.
         */
        int loads;
        /**
         * Bumped by the menu listener; a value of 1 after one click proves the listener from
         * getMenuClickListener was attached to the menu title.
         */
        int menuClicks;

        @Override
        protected int getLayoutId() {
            return R.layout.live_activity_main;
        }

        @Override
        protected void preInit() {
            // The views have to exist here, before the base class reads the toolbar. Adding the
            // bar at index 0 of the tabs' parent places it above the existing content.
            Toolbar bar = new Toolbar(this);
            bar.setId(R.id.toolbar);
            add(bar, new TextView(this), R.id.toolbar_title);
            add(bar, new ImageView(this), R.id.toolbar_menu);
            add(bar, new TextView(this), R.id.toolbar_menu_title);
            ((ViewGroup) findViewById(R.id.tabs).getParent()).addView(bar, 0);
        }

        /**
         * Each child starts GONE, so any VISIBLE state the test later sees was set by the base
         * class and not by this helper.
         */
        private static void add(Toolbar bar, View view, int id) {
            view.setId(id);
            view.setVisibility(View.GONE);
            bar.addView(view);
        }

        @Override
        protected void initViews() {
        }

        @Override
        protected String getToolbarTitle() {
            return "直播课堂";
        }

        @Override
        public boolean isMenuVisible() {
            return true;
        }

        @Override
        public int getMenuTitleRes() {
            return R.string.live_back;
        }

        @Override
        protected View.OnClickListener getMenuClickListener() {
            return v -> menuClicks++;
        }

        @Override
        protected void loadData() {
            loads++;
        }
    }

    @Test
    public void titleAndMenuComeFromTheScreenAndDataLoadsOnTheFirstResumeOnly() {
        ActivityController<LiveScreen> controller = Robolectric.buildActivity(LiveScreen.class).setup();
        LiveScreen screen = controller.get();
        assertSame(screen.findViewById(R.id.toolbar), screen.toolbar);
        assertEquals("直播课堂", ((TextView) screen.findViewById(R.id.toolbar_title)).getText().toString());
        TextView menu = screen.findViewById(R.id.toolbar_menu_title);
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertEquals(screen.getString(R.string.live_back), menu.getText().toString());
        assertEquals("the title wins over the icon", View.GONE, screen.findViewById(R.id.toolbar_menu).getVisibility());
        menu.performClick();
        assertEquals(1, screen.menuClicks);

        // setup() has already run create, start and resume, so one load is counted; the restart
        // and second resume that follow must not add another.
        assertEquals(1, screen.loads);
        controller.pause().stop().restart().start().resume();
        assertEquals(1, screen.loads);
    }
}

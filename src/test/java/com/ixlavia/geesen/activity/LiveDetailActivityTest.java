/*
 * Opens LiveDetailActivity with a bare intent, checks that its only visible text is the page
 * title, and checks that one BACK finishes it.
 */
package com.ixlavia.geesen.activity;

import android.app.Activity;
import android.content.Intent;

import com.ixlavia.openuniversity.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** G5: the live package's own detail screen shows its page and closes on BACK. */
@RunWith(RobolectricTestRunner.class)
public class LiveDetailActivityTest {

    @Test
    public void showsItsPageAndClosesOnBack() throws Exception {
        Activity detail = AppRun.start(new Intent(AppRun.context(), LiveDetailActivity.class));
        // Comparing against a one-element list fails if any other text shows on the screen.
        assertEquals(Collections.singletonList("直播详情"), AppRun.texts(detail));
        AppRun.pressBack(detail);
        assertTrue(detail.isFinishing());
    }
}

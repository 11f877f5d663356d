/*
 * Tests the shared materials list reached from study space tool 3, where each row shows a name
 * followed by a state. The state depends on files in OptionLabels.DOWNLOAD_DIR: a file named after
 * the material gives "查看", no file gives "下载", and a file named r2 gives "继续下载". setUp and
 * tearDown delete both files, so each test starts without them and leaves none behind.
 */
package com.ixlavia.study.activitys;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.ixlavia.openuniversity.AppRun;
import com.ixlavia.study.OptionLabels;
import com.ixlavia.study.StudyHomeSteps;
import com.ixlavia.study.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** S23: shared materials with their download state, taken from the files in the download folder. */
@RunWith(RobolectricTestRunner.class)
public class StudyShareResourceActivityTest extends AppRun.WithStandInServer {

    private final File dir = new File(OptionLabels.DOWNLOAD_DIR);

    @Before
    public void setUp() throws Exception {
        // Creates the folder so that the writes below can succeed.
        dir.mkdirs();
        new File(dir, "极限笔记整理.docx").delete();
        new File(dir, "r2").delete();
    }

    @After
    public void tearDown() {
        // Releases what the download test set up, then removes the files it may have written.
        StudyHomeSteps.releaseDownloads();
        new File(dir, "极限笔记整理.docx").delete();
        new File(dir, "r2").delete();
    }

    @Test
    public void downloadsMyMaterial() throws Exception {
        Activity screen = StudyHomeSteps.tool(StudyHomeSteps.studySpace(), 3);
        AppRun.idle(500);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        List<String> shown = AppRun.texts(list);
        // Texts come in name and state pairs, so index 3 is the state of the second material.
        assertEquals("第一章思维导图.pdf", shown.get(0));
        assertEquals("查看", shown.get(1));
        assertEquals("极限笔记整理.docx", shown.get(2));
        assertEquals("下载", shown.get(3));

        // The download needs the device set up by deviceForDownloads before the tap.
        StudyHomeSteps.deviceForDownloads();
        // Child 1 is the second material's row, whose state is "下载".
        list.getChildAt(1).performClick();
        AppRun.idle(3000);
        // The whole file is written: 51200 bytes, that is 50 × 1024.
        assertEquals(51200, new File(dir, "极限笔记整理.docx").length());
        assertEquals("查看", AppRun.texts(list).get(3));
    }

    @Test
    public void statesFollowTheFilesInTheDownloadFolder() throws Exception {
        // A one-byte file named r2 gives the second material the state "继续下载".
        java.nio.file.Files.write(new File(dir, "r2").toPath(), new byte[]{1});
        Activity screen = StudyHomeSteps.tool(StudyHomeSteps.studySpace(), 3);
        AppRun.idle(500);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertEquals("继续下载", AppRun.texts(list).get(3));

        // Once the full-name file exists as well, the refresh shows "查看" even though r2 is still
        // there.
        java.nio.file.Files.write(new File(dir, "极限笔记整理.docx").toPath(), new byte[]{1});
        ((StudyShareResourceActivity) screen).onRefresh();
        AppRun.idle(500);
        assertEquals("查看", AppRun.texts(list).get(3));
    }
}

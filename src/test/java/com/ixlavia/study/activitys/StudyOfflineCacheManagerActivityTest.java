/*
 * Tests the offline cache manager screen, which lists downloaded videos grouped under their course
 * and shows how much space they use. The first test fills the list the way a student does: it
 * downloads a video on task t1's offline cache screen and then opens the manager from that
 * screen's right button. The second test writes the "CourseOffline" cache entry directly with two
 * courses' videos and starts the manager on its own. Both tests delete the first video row through
 * child and then check what is left on disk, in the cache and on screen.
 */
package com.ixlavia.study.activitys;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.ixlavia.androidbase.utils.ACache;
import com.ixlavia.openuniversity.AppRun;
import com.ixlavia.study.R;
import com.ixlavia.study.StudyHomeSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** S10: the downloaded videos, per course, with the space they use; a deleted one is gone from device and list. */
@RunWith(RobolectricTestRunner.class)
public class StudyOfflineCacheManagerActivityTest extends StudyHomeSteps.WithStandInServerAndDownloads {

    @Test
    public void listsDownloadedVideosAndDeletesOne() throws Exception {
        // The download screen for task t1; tapping the row's rl_right area starts the download.
        Activity download = StudyHomeSteps.offlineCache("t1");
        StudyHomeSteps.offlineCacheRow(download, "函数的定义（视频）").findViewById(R.id.rl_right).performClick();
        // Waits up to 15 s until the row shows "已下载", so that the manager has a finished entry to
        // list.
        AppRun.until(() -> AppRun.texts(StudyHomeSteps.offlineCacheRow(download, "函数的定义（视频）")).contains("已下载"), 15000);
        AppRun.tap(download.findViewById(R.id.rightBtn));
        Activity manager = AppRun.next(download, 1000);

        assertEquals(StudyOfflineCacheManagerActivity.class, manager.getClass());
        List<String> texts = AppRun.texts(manager);
        assertTrue(texts.contains("高等数学"));
        assertTrue(texts.contains("函数的定义（视频）"));
        assertTrue(texts.contains("来自1.1 函数·视频"));
        assertTrue(texts.contains("50M"));
        // The header joins the total size of the downloaded videos with the free space on the
        // device.
        assertEquals("已下载课程50M，可用空间2G", AppRun.text(manager, R.id.employSize));

        // Index 0 is the first video row; child skips course header rows because they have no
        // delete view.
        child(manager, 0).findViewById(R.id.delete).performClick();
        // Gives the deletion time to finish before the files, the cache and the list are checked.
        AppRun.idle(300);
        // The act's files sit under files/course/<course id>/<task id>/<act id>, and deleting the
        // video removes them.
        assertFalse(new File(AppRun.context().getFilesDir(), "course/c1/t1/a1").exists());
        // After its only entry is removed, the cache still holds an empty JSON array rather than
        // losing the key.
        assertEquals("[]", ACache.get(AppRun.context()).getAsString("CourseOffline"));
        assertFalse(AppRun.texts(manager).contains("函数的定义（视频）"));
        // The course header goes with its last video.
        assertFalse(AppRun.texts(manager).contains("高等数学"));
    }

    @Test
    public void deletingACoursesLastVideoKeepsTheOtherCoursesVideos() throws Exception {
        // Sizes are in bytes: 52428800 / 1048576 = 50 and 15728640 / 1048576 = 15, so the header
        // below expects 50 + 15 = 65M.
        ACache.get(AppRun.context()).put("CourseOffline", "["
                + cached("a1", "函数的定义（视频）", "52428800", "c1", "高等数学", "t1", "1.1 函数") + ","
                + cached("a20", "Part 1 Greetings (video)", "15728640", "c2", "大学英语", "t5", "1.1 Saying hello") + "]");
        // Started directly, with no files on disk, so the list comes only from the cache entry.
        Activity manager = AppRun.start(new Intent(AppRun.context(), StudyOfflineCacheManagerActivity.class));
        assertEquals("已下载课程65M，可用空间2G", AppRun.text(manager, R.id.employSize));
        assertTrue(AppRun.texts(manager).contains("Part 1 Greetings (video)"));

        // The first video row is a1, the only video of course c1.
        child(manager, 0).findViewById(R.id.delete).performClick();
        AppRun.idle(300);
        List<String> texts = AppRun.texts(manager);
        assertFalse(texts.contains("高等数学"));
        assertTrue(texts.contains("大学英语"));
        assertTrue(texts.contains("Part 1 Greetings (video)"));
        // The other course keeps its 15M video.
        assertTrue(texts.contains("15M"));
    }

    /** The first shown row of the list that is a video, not a course. */
    private static View child(Activity manager, int index) {
        // Only rows that are laid out count, because getChildCount covers just the children on
        // screen.
        ExpandableListView list = manager.findViewById(R.id.offlineCacheList);
        int children = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            // children++ compares before it increments, so index 0 matches the first row that has
            // a delete view. If fewer rows match, the method falls through and returns null.
            if (list.getChildAt(i).findViewById(R.id.delete) != null && children++ == index) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** An act as the download screen saves it once downloaded. */
    private static String cached(String actId, String name, String size, String courseId, String course, String taskId, String task) {
        // Chapter "一" and type "视频" are the same for every entry; VIDEO_URL comes from the act id;
        // state "1" with progress 100 marks the entry as finished.
        return "{\"ACT_ID\":\"" + actId + "\",\"ACT_NAME\":\"" + name + "\",\"CHAPTER_NAME\":\"一\",\"ACT_TYPE_NAME\":\"视频\","
                + "\"VIDEO_URL\":\"http://files.example/video/" + actId + ".mp4\",\"VIDEO_SIZE\":\"" + size + "\","
                + "\"COURSE_ID\":\"" + courseId + "\",\"COURSE_NAME\":\"" + course + "\",\"TASK_ID\":\"" + taskId + "\","
                + "\"TASK_NAME\":\"" + task + "\",\"state\":\"1\",\"progress\":100}";
    }
}

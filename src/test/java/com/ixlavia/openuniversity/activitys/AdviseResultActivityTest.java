/*
 * Covers the feedback list screen and the feedback form it launches, with u1 signed in. open
 * builds the activity through an ActivityController kept in a field, so a later test can pause and
 * resume that same screen to reload the list. list reaches the RecyclerView inside its
 * AdviseFragment. The first test attaches two image records to an existing entry, then checks the
 * row texts, the reply row and the photo viewer. The second walks the form's validation order,
 * picks an album image and submits, then checks the reloaded list and the stored record.
 */
package com.ixlavia.openuniversity.activitys;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixlavia.openuniversity.AppRun;
import com.ixlavia.openuniversity.AppSteps;
import com.ixlavia.openuniversity.R;
import com.ixlavia.openuniversity.fragment.AdviseFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import ru.truba.touchgallery.GalleryWidget.GalleryViewPager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** O18 my feedback (entries, replies, photos), O19 send feedback with an image. */
@RunWith(RobolectricTestRunner.class)
public class AdviseResultActivityTest extends AppRun.WithStandInServer {

    /**
     * Kept so a test can drive lifecycle changes on the same screen after the form closes.
     */
    private ActivityController<AdviseResultActivity> controller;
    private AdviseResultActivity screen;

    @Before
    public void setUp() throws Exception {
        AppSteps.signedIn(server, "u1");
    }

    private void open() throws Exception {
        // setup() takes the activity through create, start and resume; the idle that follows lets
        // the list request complete.
        controller = Robolectric.buildActivity(AdviseResultActivity.class,
                new Intent(AppRun.context(), AdviseResultActivity.class)).setup();
        screen = controller.get();
        AppRun.idle(1500);
    }

    private RecyclerView list() {
        return AppSteps.list(AppRun.fragment(screen, AdviseFragment.class));
    }

    @Test
    public void entriesRepliesAndPhotos() throws Exception {
        // The record returned here is the one the server serves, so adding imgList to it changes
        // the list answer, provided this happens before open.
        JsonObject entry = server.first("feedback", "FEEDBACK_ID", "f1");
        JsonArray images = new JsonArray();
        for (String url : new String[]{"http://files.example/fb/a.jpg", "http://files.example/fb/b.jpg"}) {
            JsonObject image = new JsonObject();
            image.addProperty("IMG_URL", url);
            images.add(image);
        }
        entry.add("imgList", images);
        open();
        // Row 0 is the entry and row 1 its reply, so the reply has its own row and the entry's
        // ll_reply area stays GONE.
        View first = AppRun.row(list(), 0);
        assertEquals("视频卡顿", AppRun.text(first, R.id.tv_title));
        assertEquals("意见建议", AppRun.text(first, R.id.tv_type));
        // With two images on the entry, the second thumbnail is visible.
        assertEquals(View.VISIBLE, first.findViewById(R.id.itv_mypic2).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.ll_reply).getVisibility());
        View reply = AppRun.row(list(), 1);
        assertEquals("客服", AppRun.text(reply, R.id.tv_replyName));
        assertEquals("已优化服务器，请再试。", AppRun.text(reply, R.id.tv_replyContent));

        // Tapping the second thumbnail opens the viewer holding both images, with the pager on
        // index 1, the tapped one.
        AppRun.tap(first.findViewById(R.id.itv_mypic2));
        BrowsePhotoActivity photos = AppRun.started(screen, BrowsePhotoActivity.class, 1000);
        GalleryViewPager pager = (GalleryViewPager) photos.findViewById(R.id.viewer);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void sentFeedbackWithImageIsListed() throws Exception {
        open();
        AppRun.tap(screen.findViewById(R.id.rl_navAddLayout));
        AdviseActivity form = AppRun.started(screen, AdviseActivity.class, 1000);
        ((EditText) form.findViewById(R.id.et_title)).setText("无法下载资料");
        // With only a title filled, submit stops at the category check first.
        AppRun.tap(form.findViewById(R.id.btn_advise_submit));
        assertEquals("请选择分类", AppRun.toast());

        AppRun.tap(form.findViewById(R.id.rl_advice));
        // Choosing item index 2 in the category dialog writes that item's label into et_advice.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals("课程问题", AppRun.text(form.findViewById(android.R.id.content), R.id.et_advice));
        ((EditText) form.findViewById(R.id.et_phone)).setText("13800000001");
        // With category and phone set, the next check to fail is the empty content field.
        AppRun.tap(form.findViewById(R.id.btn_advise_submit));
        assertEquals("请输入内容", AppRun.toast());
        ((EditText) form.findViewById(R.id.et_cc)).setText("课程资料点击后没有反应。");

        AppRun.tap(form.findViewById(R.id.rl_photo));
        // pickFromAlbum feeds a small byte array as the chosen image; the upload puts it into
        // server.stored under a key.
        AppSteps.pickFromAlbum(form, new byte[]{(byte) 0xFF, (byte) 0xD8, 7, 7, (byte) 0xFF, (byte) 0xD9});
        String url = "http://" + server.stored.keySet().iterator().next();
        AppRun.tap(form.findViewById(R.id.btn_advise_submit));
        AppRun.idle(1500);
        assertEquals("提交成功", AppRun.toast());
        assertTrue(form.isFinishing());

        // Pausing and resuming reloads the list, and the new entry appears at row 2, after the
        // existing entry and its reply.
        controller.pause().resume();
        AppRun.idle(1500);
        View sent = AppRun.row(list(), 2);
        assertEquals("无法下载资料", AppRun.text(sent, R.id.tv_title));
        assertEquals("课程问题", AppRun.text(sent, R.id.tv_type));
        assertEquals("课程资料点击后没有反应。", AppRun.text(sent, R.id.tv_content));
        assertEquals(View.VISIBLE, sent.findViewById(R.id.itv_mypic1).getVisibility());
        // The record found by its title holds the uploaded URL as its first IMG_URL.
        assertEquals(url, server.first("feedback", "FEEDBACK_TITILE", "无法下载资料")
                .getAsJsonArray("imgList").get(0).getAsJsonObject().get("IMG_URL").getAsString());
    }
}

/*
 * Robolectric test of avatar loading in a live session's member list. One avatar URL is served
 * only after a latch opens, so the placeholder can be observed first; the other URL has no route,
 * so its row falls back to the error image. The served image is generated as a PNG when the test
 * runs.
 */
package com.ixlavia.androidbase;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.ixlavia.geesen.LivebaseSteps;
import com.ixlavia.geesen.R;
import com.ixlavia.openuniversity.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** B1: images load through Glide: the placeholder first, then the image, or the error image. */
@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest extends AppRun.WithStandInServer {

    /**
     * Holds back u1's avatar response until the test releases it; with a count of one, a single
     * countDown frees it.
     */
    private final CountDownLatch served = new CountDownLatch(1);

    @After
    public void releaseTheImage() {
        // Releases the latch even when the test fails early, so the route handler waiting on it is
        // not left blocked for up to five seconds.
        served.countDown();
    }

    @Test
    public void participantAvatarsShowThePlaceholderThenTheirImageOrTheErrorImage() throws Exception {
        final byte[] png = png(30, 20);
        server.route("files.example/head/b1-u1.png", request -> {
            // The wait is bounded at five seconds, after which the image is served anyway.
            served.await(5, TimeUnit.SECONDS);
            return png;
        });
        server.first("users", "USER_ID", "u1").addProperty("HEAD_IMAGE", "http://files.example/head/b1-u1.png");
        // No route is registered for this URL, which the last assertion expects to end as a 404
        // showing the error image.
        server.first("users", "USER_ID", "u3").addProperty("HEAD_IMAGE", "http://files.example/head/b1-gone.png");
        LivebaseSteps.noSessions(server);
        // A single session listing u1 and u3, so the member grid below has two rows.
        LivebaseSteps.session(server, "s1", "函数答疑", "tutoring", "70031", "u1", "u3");
        Activity detail = LivebaseSteps.openSession(LivebaseSteps.openLiveHome(), 0, 0);
        detail.findViewById(R.id.rl_number).performClick();
        Activity members = AppRun.next(detail, 3000);
        AppRun.idle(600);

        RecyclerView grid = members.findViewById(R.id.recylerView);
        assertEquals(2, grid.getChildCount());
        // This is checked while the latch still holds back u1's image, so only the placeholder can
        // be showing.
        assertTrue("placeholder while loading", isHead(avatar(grid.getChildAt(0))));

        served.countDown();
        AppRun.idle(1500);
        // Once the response is released and decoded, the view should hold Glide's bitmap drawable
        // with a real bitmap.
        Drawable loaded = avatar(grid.getChildAt(0)).getCurrent();
        assertTrue(String.valueOf(loaded), loaded instanceof GlideBitmapDrawable);
        assertTrue(((GlideBitmapDrawable) loaded).getBitmap().getWidth() > 0);
        assertTrue("error image for a 404", isHead(avatar(grid.getChildAt(1))));
    }

    /** The default avatar (drawable head): a grey-blue circle. */
    private static boolean isHead(Drawable drawable) {
        // Anything other than a plain bitmap drawable, including a missing drawable, counts as not
        // the placeholder.
        if (!(drawable instanceof BitmapDrawable)) {
            return false;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        // Only the centre pixel is compared, which lies inside the circle whatever size the bitmap
        // has.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2) == 0xFFB0BEC5;
    }

    private static Drawable avatar(View row) {
        return ((ImageView) row.findViewById(R.id.cricle)).getDrawable();
    }

    private static byte[] png(int width, int height) throws Exception {
        // A 30 by 20 image, blank except for one coloured corner pixel; it only needs to decode
        // into a bitmap of non-zero width.
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, 0xff3392ff);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // ImageIO writes real PNG bytes, so Glide decodes the response as it would a served file.
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}

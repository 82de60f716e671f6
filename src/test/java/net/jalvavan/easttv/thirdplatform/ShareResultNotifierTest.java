/*
 * Calls ShareResultNotifier.share for two platforms and does the system's part by starting the
 * ShareProxyActivity it asked for. Results come back through a listener that records each callback
 * as a string, so a test can check both what was reported and how many times. ShareResultNotifier
 * is used through static calls, so release() runs after each test.
 */
package net.jalvavan.easttv.thirdplatform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import net.jalvavan.easttv.thirdplatform.share.SharePlatform;
import net.jalvavan.easttv.thirdplatform.share.ShareUiListener;
import net.jalvavan.easttv.thirdplatform.share.image.ShareMessageBuilder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShareResultNotifierTest {

    /**
     * Filled by the listener in call order; a failure entry carries the exception's message.
     */
    private final List<String> results = new ArrayList<>();

    private final ShareUiListener listener = new ShareUiListener() {
        @Override
        public void onSuccess() {
            results.add("success");
        }

        @Override
        public void onFailure(Exception e) {
            results.add("failure: " + e.getMessage());
        }

        @Override
        public void onUserCancel() {
            results.add("cancel");
        }
    };

    @After
    public void tearDown() {
        ShareResultNotifier.release();
    }

    /**
     * Starts the share page the notifier asked for, as the system would.
     */
    private ShareProxyActivity openSharePage(Activity caller) {
        // The notifier only requests the page; the shadow records that intent, and the activity is
        // built from it so it receives the same extras.
        Intent pageIntent = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(ShareProxyActivity.class, pageIntent).setup().get();
    }

    @Test
    public void textSharedToTheSystemTargetOpensTheChooserWithThatText() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();

        // Sharing text to SharePlatform.DEFAULT is expected to end in the system chooser, wrapping
        // an ACTION_SEND intent that carries the text as EXTRA_TEXT.
        ShareResultNotifier.share(caller, SharePlatform.DEFAULT,
                ShareMessageBuilder.createTextMessage(null, null, "Half price today", "txt"), listener);
        ShareProxyActivity page = openSharePage(caller);

        Intent chooser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Half price today", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void imageSharedToWeChatWithoutTheClientReportsOneFailureAndClosesThePage() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Writes a real 40 x 40 PNG into the cache directory so the share has an existing file to
        // work on.
        File image = new File(caller.getCacheDir(), "invitation.png");
        FileOutputStream out = new FileOutputStream(image);
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();

        ShareResultNotifier.share(caller, SharePlatform.WX, image.getAbsolutePath(), listener);
        ShareProxyActivity page = openSharePage(caller);
        // the image is copied on a worker thread, then the share goes on on the main thread
        long deadline = System.currentTimeMillis() + 5000;
        // Polls for up to 5 s, idling the main looper each round so posted work can run, and stops
        // as soon as the first result arrives.
        while (results.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        // There must be exactly one entry: without the WeChat client the share fails once, and the
        // page finishes itself.
        assertEquals(1, results.size());
        assertEquals("failure: share WX fail!!!", results.get(0));
        assertTrue(page.isFinishing());
    }
}

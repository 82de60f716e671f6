/*
 * Checks UpdateAppManager against FakeHttp, which answers every request at once with a fixed body
 * and keeps the download callback so the test can fail the download later. The callback's
 * parseJson reads a body of the form "update,constraint". The test first runs a check that finds
 * no update, then a check with a forced update. It starts the download from the offer dialog and
 * fails it, then expects the progress dialog to be closed and a new offer dialog to be showing.
 */
package com.melrivik.core.common.widget.update_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpdateAppManagerTest {

    /** The app's HTTP access as the update sees it: answers the check with a fixed body. */
    static class FakeHttp implements HttpManager {
        /**
         * Handed synchronously to every GET and POST callback, so each check finishes before
         * checkNewApp returns.
         */
        String body;
        final List<String> calls = new ArrayList<>();
        /**
         * Set when a download starts, so the test can call onError on it.
         */
        FileCallback download;

        @Override
        public void asyncGet(String url, Map<String, String> params, Callback callback) {
            calls.add("GET " + url);
            callback.onResponse(body);
        }

        @Override
        public void asyncPost(String url, Map<String, String> params, Callback callback) {
            calls.add("POST " + url);
            callback.onResponse(body);
        }

        @Override
        public void download(String url, String path, String fileName, FileCallback callback) {
            calls.add("DOWNLOAD " + url + " " + fileName);
            download = callback;
        }
    }

    private Activity activity;
    private FakeHttp http;
    private final List<String> results = new ArrayList<>();

    private final UpdateCallback callback = new UpdateCallback() {
        @Override
        protected UpdateApp parseJson(String json) {
            // For example, "true,true" gives update true and constraint true, while the version
            // "2" and the apk URL stay fixed. A body with fewer than two comma-separated parts
            // would throw ArrayIndexOutOfBoundsException.
            String[] parts = json.split(",");
            return new UpdateApp().setUpdate(Boolean.parseBoolean(parts[0])).setNewVersion("2")
                    .setApkFileUrl("http://127.0.0.1/app.apk").setConstraint(Boolean.parseBoolean(parts[1]));
        }

        @Override
        public void noNewApp(String error) {
            results.add("none");
        }
    };

    private UpdateAppManager manager() {
        // Each call builds a new manager around the same fake, so the two checks in the test do
        // not share manager state.
        return new UpdateAppManager.Builder().setActivity(activity).setHttpManager(http)
                .setUpdateUrl("http://127.0.0.1/config").setPost(true).build();
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        http = new FakeHttp();
    }

    @Test
    public void noNewerVersionShowsNothingAndAFailedForcedDownloadIsOfferedAgain() {
        http.body = "false,false";
        manager().checkNewApp(callback);
        assertEquals("none", results.get(0));
        // When there is no update, noNewApp runs and no dialog is created.
        assertNull(ShadowDialog.getLatestDialog());

        http.body = "true,true";
        manager().checkNewApp(callback);
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        // A forced update, where constraint is true, hides the negative button on the offer
        // dialog.
        assertEquals(View.GONE, offer.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        // The positive button starts the download. Idling runs the UI work this posts, after which
        // the latest dialog is taken to be the progress dialog.
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Dialog progress = ShadowDialog.getLatestDialog();
        // The download is failed through the callback that FakeHttp kept.
        http.download.onError("timeout");
        ShadowLooper.idleMainLooper();
        assertFalse(progress.isShowing());
        Dialog again = ShadowDialog.getLatestDialog();
        // The dialog offered again must be a different AlertDialog from the first offer and must
        // be showing.
        assertTrue(again instanceof AlertDialog && again != offer && again.isShowing());
    }
}

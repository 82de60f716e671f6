package com.melrivik.suixingou.business.updateapp;

import static com.melrivik.suixingou.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.melrivik.stubserver.StubServer;
import com.melrivik.suixingou.business.main.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.URI;

/**
 * The update check of the main screen against a stand-in server that offers version code 2 (the app
 * is 1) but holds no package: the offer shows, the download is tried and ends without installing.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckJobTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = new StubServer("2");
        server.start(URI.create(System.getProperty("suixingou.api.base")).getPort());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void newerVersionIsOfferedAndItsMissingPackageInstallsNothing() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(offer).getTitle().toString().endsWith(" 2"));

        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(() -> !progress.isShowing());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}

/*
 * Runs MainActivity against a StubServer that offers version "2", started on the API base's port,
 * and drives the update dialogs through ShadowDialog. The first test accepts the offer, waits for
 * the ProgressDialog to close at 100 and checks the installer intent. The second restarts the
 * server with the forced flag and checks that the offer neither shows a cancel button nor can be
 * cancelled.
 */
package com.melrivik.suixingou.business.updateapp;

import static com.melrivik.suixingou.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;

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
 * is 1): the offer shows, the package downloads with progress and is handed to the installer; a
 * forced offer has no cancel.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckJobTest {

    /**
     * Each test gets a new server, and stopServer stops whichever one is current.
     */
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = new StubServer("2");
        // URI.getPort() returns -1 when the base URL has no explicit port.
        server.start(URI.create(System.getProperty("suixingou.api.base")).getPort());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void newerVersionIsOfferedDownloadedWithProgressAndHandedToTheInstaller() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog title ends with the offered version, " 2".
        assertTrue(shadowOf(offer).getTitle().toString().endsWith(" 2"));

        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        // Waits for the progress dialog to close before reading its progress, which should then be
        // 100.
        waitFor(() -> !progress.isShowing());
        assertEquals(100, progress.getProgress());
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The package reaches the installer as a content URI under this FileProvider authority,
        // with the APK MIME type.
        assertEquals("com.melrivik.suixingou.fileprovider", install.getData().getAuthority());
    }

    @Test
    public void aForcedOfferHasNoCancel() throws Exception {
        // The server from startServer holds the port, so it is stopped before the forced-offer
        // server is started on the same port.
        server.stop();
        server = new StubServer("2", true);
        server.start(URI.create(System.getProperty("suixingou.api.base")).getPort());
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        // getButton returns a button here, but it is not shown, so the forced offer cannot be
        // declined.
        assertFalse(offer.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
        assertFalse(shadowOf(offer).isCancelable());
    }
}

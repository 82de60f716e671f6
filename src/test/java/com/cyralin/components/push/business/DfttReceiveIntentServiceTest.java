/*
 * Exercises a push pass-through message from receipt to the opened page. The test starts the
 * receive service with a transmit message whose JSON names a title and a goods id. It then waits
 * for the notification and checks its title, channel and immutable click intent. It fires that
 * intent into the click activity, confirms the dialog shown by PushSimpleActivity, and finally
 * checks that the commodity detail page opens with the id from the payload.
 */
package com.cyralin.components.push.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyralin.components.push.business.ui.DfttPushClickActivity;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTTransmitMessage;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.banner_push.push.AppPushManager;
import com.melrivik.suixingou.business.banner_push.push.PushSimpleActivity;
import com.melrivik.suixingou.business.commodity.ui.CommodityDetailActivity;
import com.melrivik.suixingou.common.bean.Commodity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.List;

/**
 * A pass-through message as the push SDK hands it to the app's receive service, through the app's
 * own parse, notification and click routing (the push callback registered by the app's start).
 */
@RunWith(RobolectricTestRunner.class)
public class DfttReceiveIntentServiceTest {

    /**
     * Depth-first search for the first TextView whose text matches exactly; returns null if none
     * does. This finds dialog views by text rather than by id.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void transmitMessagePostsANotificationWhoseClickOpensTheCommodityItNamesAfterTheConfirmDialog() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the app is past its start screen: a push in the foreground asks first
        AppPushManager.getInstance().markReady();
        // The title must reach the notification and the dialog, and the goodsid must come back as
        // the commodity id.
        String payload = "{\"push_type\":\"3\",\"title\":\"Half price\",\"content\":\"Today only\",\"goodsid\":\"42\"}";
        // Wraps the payload as raw bytes in the extra the push SDK delivers.
        Intent intent = new Intent(app, DfttReceiveIntentService.class).putExtra(GTIntentService.EXTRA_MESSAGE,
                new GTTransmitMessage("appid", "task", "message", payload.getBytes(), app.getPackageName(), "client"));

        // create followed by startCommand hands the intent to the service.
        Robolectric.buildService(DfttReceiveIntentService.class, intent).create().startCommand(0, 1);
        // the service works on its own thread
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // Polls every 10 ms for up to 5000 ms; a timeout leaves the list empty, and the size check
        // below then fails.
        long deadline = System.currentTimeMillis() + 5000;
        while (notifications.getAllNotifications().isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        List<Notification> posted = notifications.getAllNotifications();
        // Exactly one notification is expected; a duplicate post fails here.
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("Half price", notification.extras.getString(Notification.EXTRA_TITLE));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification's channel must already be registered with the manager.
        assertNotNull(manager.getNotificationChannel(notification.getChannelId()));
        // Tests the FLAG_IMMUTABLE bit of the pending intent.
        assertTrue((shadowOf(notification.contentIntent).getFlags() & PendingIntent.FLAG_IMMUTABLE) != 0);

        // The saved intent is the one a tap on the notification would fire.
        Intent click = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(DfttPushClickActivity.class.getName(), click.getComponent().getClassName());
        Robolectric.buildActivity(DfttPushClickActivity.class, click).setup();
        // Runs work the activity posted to the main looper, so any activity it starts is recorded.
        shadowOf(Looper.getMainLooper()).idle();

        // getNextStartedActivity takes started intents in order; the first one must be the dialog
        // host, not the detail page.
        Intent ask = shadowOf(app).getNextStartedActivity();
        assertEquals(PushSimpleActivity.class.getName(), ask.getComponent().getClassName());
        PushSimpleActivity dialogHost = Robolectric.buildActivity(PushSimpleActivity.class, ask).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(findText(dialog.getWindow().getDecorView(), "Half price") != null);
        // Clicks the view whose text is the app's confirm string, then idles so the click's posted
        // work runs.
        findText(dialog.getWindow().getDecorView(), app.getString(R.string.push_help_sure)).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Confirming finishes the dialog host.
        assertTrue(dialogHost.isFinishing());
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(CommodityDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The Commodity parcelled into the extra carries the goodsid from the payload.
        assertEquals("42", ((Commodity) opened.getParcelableExtra(CommodityDetailActivity.EXTRA_COMMODITY_INFO)).getId());
    }
}

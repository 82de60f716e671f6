/*
 * Calls WelcomeActivity's JumpClickListener directly: two clicks in a row, then one more after the
 * main looper's clock moves forward 600 ms, counting how many MainActivity starts each step
 * produced. mainScreensOpened empties the application's queue of started activities, so each call
 * counts only the starts since the previous call.
 */
package com.melrivik.suixingou.business.startup.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.melrivik.suixingou.business.main.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;

/**
 * The guide's jump listener comes pre-woven: its clicks pass the once-click aspect.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeJumpOnceClickTest {

    /**
     * Empties the queue completely; intents for other activities are taken off it and not counted.
     */
    private static int mainScreensOpened(ShadowApplication app) {
        int count = 0;
        Intent started;
        while ((started = app.getNextStartedActivity()) != null) {
            if (MainActivity.class.getName().equals(started.getComponent().getClassName())) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void twoFastJumpClicksOpenTheMainScreenOnceAndALaterClickAgain() {
        // Only create() runs, without start or resume, which is enough to build the listener.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).create().get();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Throws away any starts made during create, so the next count covers only the jump
        // clicks.
        mainScreensOpened(app);
        WelcomeActivity.JumpClickListener jump = new WelcomeActivity.JumpClickListener(welcome);

        jump.onJumpClick();
        jump.onJumpClick();
        // Two immediate clicks give a single main-screen start; the second click is dropped.
        assertEquals(1, mainScreensOpened(app));

        // Moves the looper clock forward 600 ms, so the next click is not treated as part of the
        // quick pair and opens the main screen again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        jump.onJumpClick();
        assertEquals(1, mainScreensOpened(app));
    }
}

/*
 * Exercises swipe-to-open delete on MsgAdapter rows by feeding raw MotionEvents into a
 * RecyclerView and reading each row content's translationX. Every gesture is followed by simulated
 * frames that advance the main looper and redraw the list, so the swipe helper's settle animations
 * and draw-time work run between events. The rv field ties the helpers to the list that the test
 * builds, so the test must assign it before calling any helper.
 */
package com.melrivik.suixingou.common.itemtouchhelper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.adapter.MsgAdapter;
import com.melrivik.suixingou.common.bean.Msg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;

/**
 * Swipe-to-delete in the message list, wired as MsgView wires it (MsgAdapter.attachSwipe).
 */
@RunWith(RobolectricTestRunner.class)
public class SlideDecorationTest {

    /**
     * Assigned by the test before any helper runs; the helpers read its width and dispatch events
     * into it.
     */
    private RecyclerView rv;

    /**
     * Each frame advances the main looper by 20 ms and draws the list onto a bare Canvas, so
     * posted animation steps run and drawing sees the new offsets; 30 frames span 600 ms.
     */
    private void frames(int count) {
        for (int i = 0; i < count; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            rv.draw(new Canvas());
        }
    }

    /**
     * A down and an up at the same point, 50 ms apart with no move between them, followed by 10
     * frames (200 ms) for any animation the tap starts.
     */
    private void tap(float x, float y) {
        long down = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        frames(10);
    }

    /**
     * Drags left from 10 px inside the right edge in 20 px steps, one frame each, down to a
     * quarter of the width, then lifts and lets 30 frames settle. On a 400 px list the moves run
     * at 390, 370, ... 110 (15 moves), and the up is sent at 90, the value that ends the loop.
     */
    private void swipeLeft(float y) {
        long down = SystemClock.uptimeMillis();
        int x = rv.getWidth() - 10;
        rv.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        frames(1);
        for (; x >= rv.getWidth() / 4; x -= 20) {
            rv.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0));
            frames(1);
        }
        rv.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        frames(30);
    }

    @Test
    public void aSwipedRowStaysOpenAtItsMenuForTheDeleteAndATouchElsewhereClosesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        rv = new RecyclerView(activity);
        activity.setContentView(rv);
        ArrayList<Msg> messages = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            Msg msg = new Msg();
            msg.setMsgType(1);
            msg.setTitle("title " + i);
            messages.add(msg);
        }
        MsgAdapter adapter = new MsgAdapter(messages);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        adapter.attachSwipe(rv);
        // One frame lays out the rows so they exist and have sizes before they are read below.
        frames(1);

        View first = rv.getChildAt(0);
        View content = first.findViewById(R.id.ll_content);
        // An open row is expected to shift its content left by exactly the delete button's width,
        // uncovering the button.
        float menuWidth = first.findViewById(R.id.tv_delete).getWidth();
        swipeLeft(first.getHeight() / 2f);
        assertEquals(-menuWidth, content.getTranslationX(), 0.01);

        // a touch on the open row leaves it open, so its delete button can be tapped
        tap(rv.getWidth() / 2f, first.getHeight() / 2f);
        assertEquals(-menuWidth, content.getTranslationX(), 0.01);

        // a touch on another row closes the open one
        tap(rv.getWidth() / 2f, rv.getChildAt(2).getTop() + 10);
        assertEquals(0f, content.getTranslationX(), 0.01);

        // Reopens the first row, because the touch on the third row closed it.
        swipeLeft(first.getHeight() / 2f);
        // the uncovered delete button takes the tap
        tap(rv.getWidth() - 10, first.getHeight() / 2f);
        frames(30);
        // The delete removed the first message from the very list given to the adapter, so it
        // shrinks to 2 and "title 1" moves to the front.
        assertEquals(2, messages.size());
        assertEquals("title 1", messages.get(0).getTitle());
    }
}

/*
 * Click listener that forwards a click to onThrottledClick only when more than one second has
 * passed since the last forwarded click.
 */
package com.melrivik.suixingou.common.listener;

import android.view.View;

import java.util.Calendar;

public abstract class ClickThrottleListener implements View.OnClickListener {

    private static final int CLICK_INTERVAL_MS = 1000;
    private long lastClickTime = 0;

    abstract void onThrottledClick(View v);

    @Override
    public void onClick(View v) {
        long currentTimeMS = Calendar.getInstance().getTimeInMillis();
        // Strictly greater: for clicks 0, 500 and 1001 ms after a forwarded one, only the last
        // passes; ignored clicks do not move lastClickTime, and the first click passes because
        // lastClickTime starts at 0.
        if (currentTimeMS - lastClickTime > CLICK_INTERVAL_MS) {
            lastClickTime = currentTimeMS;
            onThrottledClick(v);
        }
    }
}

/*
 * Adapts the platform Toast to ToastApi, passing each call straight through so the system
 * schedules and displays the toast.
 */
package com.melrivik.core.common.widget.toastcompat;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

public class SystemToast implements ToastApi {
    /**
     * Context
     */
    private Context context;
    private Toast toast;

    /**
     * 入参 {@Link Toast.LENGTH_SHORT LENGTH_LONG}
     */
    public static ToastApi makeText(Context context, String text, long duration) {
        // Centred with no offset; the duration is expected as Toast.LENGTH_SHORT or LENGTH_LONG.
        return new SystemToast(context).setText(text).setDuration(duration).setGravity(Gravity.CENTER, 0, 0);
    }

    public SystemToast(Context context) {
        this.context = context;
        // makeText gives the toast the standard text view that setText() writes into. A view set
        // later by setView() replaces it.
        toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
    }



    @Override
    public ToastApi setGravity(int gravity, int xOffset, int yOffset) {
        toast.setGravity(gravity, xOffset, yOffset);
        return this;
    }


    /**
     * 入参 {@Link Toast.LENGTH_SHORT LENGTH_LONG}
     */
    @Override
    public ToastApi setDuration(long duration) {
        // The long is narrowed to int for the platform call, which takes LENGTH_SHORT (0) or
        // LENGTH_LONG (1) rather than milliseconds.
        toast.setDuration((int)duration);
        return this;
    }

    @Override
    public ToastApi setView(View view) {
        toast.setView(view);
        return this;
    }

    @Override
    public ToastApi setMargin(float horizontalMargin, float verticalMargin) {
        toast.setMargin(horizontalMargin, verticalMargin);
        return this;
    }

    @Override
    public ToastApi setText(String str) {
        toast.setText(str);
        return this;
    }

    @Override
    public void show() {
        if(toast != null)
            toast.show();
    }

    @Override
    public void cancel() {
        if(toast != null)
            toast.cancel();
    }
}

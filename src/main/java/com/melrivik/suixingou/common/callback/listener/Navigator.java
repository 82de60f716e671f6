/*
 * Abstract opener for a screen from an Activity, either plainly or with a category id and title.
 */
package com.melrivik.suixingou.common.callback.listener;

import android.app.Activity;

public abstract class Navigator {
    public abstract void open(Activity activity);

    public abstract void openWithParams(Activity activity, String cateId, String title);
}

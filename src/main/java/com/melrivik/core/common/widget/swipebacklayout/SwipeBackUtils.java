package com.melrivik.core.common.widget.swipebacklayout;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

public class SwipeBackUtils {

    /**
     * Lets the activity below show through while this one slides away.
     */
    public static void prepareForFinish(Activity activity) {
        activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}

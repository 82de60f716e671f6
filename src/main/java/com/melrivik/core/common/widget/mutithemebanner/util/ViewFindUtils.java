/*
 * Looks up a view by id below the given view.
 */
package com.melrivik.core.common.widget.mutithemebanner.util;

import android.view.View;

public class ViewFindUtils {

    public static View find(View view, int id) {
        return view.findViewById(id);
    }
}

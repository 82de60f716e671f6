/*
 * Subclass of CallbackImpl that hands its layout id and view up unchanged.
 */
package com.melrivik.core.common.loadhintimpl.loadcallback;

import android.view.View;

public class PlaceholderCallback extends CallbackImpl {
    public PlaceholderCallback(int layoutResId, View view) {
        super(layoutResId, view);
    }
}

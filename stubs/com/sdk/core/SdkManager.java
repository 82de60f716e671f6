/*
 * Stand-in for com.sdk.core, an outside SDK of unknown origin that no registry here serves.
 * The app only creates it at start and releases it when the commodity detail page closes; it holds
 * nothing, so release does nothing.
 */
package com.sdk.core;

import android.app.Activity;

public class SdkManager {

    SdkManager() {
    }

    public void release(Activity activity) {
    }
}

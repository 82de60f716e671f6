/*
 * Stand-in for com.sdk.core's factory, an outside SDK of unknown origin that no registry here serves.
 * create never returns null.
 */
package com.sdk.core;

import android.content.Context;

public class SdkManagerFactory {

    public static SdkManager create(Context context) {
        return new SdkManager();
    }
}

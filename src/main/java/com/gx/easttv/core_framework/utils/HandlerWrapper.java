/*
 * A MainThreadHandler that can only be built with an explicit Looper.
 */
package com.gx.easttv.core_framework.utils;

import android.os.Looper;

/**
 * 同 MainThreadHandler
 */
public class HandlerWrapper extends MainThreadHandler {

    public HandlerWrapper(Looper looper) {
        super(looper);
    }
}

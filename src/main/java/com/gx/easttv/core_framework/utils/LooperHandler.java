/*
 * A MainThreadHandler subclass that needs an explicit Looper, like HandlerWrapper.
 */
package com.gx.easttv.core_framework.utils;

import android.os.Looper;

/**
 * 同 MainThreadHandler
 */
public class LooperHandler extends MainThreadHandler {

    public LooperHandler(Looper looper) {
        super(looper);
    }
}

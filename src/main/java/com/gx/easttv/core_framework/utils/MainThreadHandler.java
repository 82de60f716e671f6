/*
 * Android Handler with named wrappers for posting, delayed posting and clearing queued work.
 */
package com.gx.easttv.core_framework.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 绑定到给定 Looper（无参时为当前线程的 Looper）的 Handler
 */
public class MainThreadHandler extends Handler {

    /**
     * Needs a Looper on the calling thread; otherwise the Handler constructor throws.
     */
    public MainThreadHandler() {
        super();
    }

    public MainThreadHandler(Looper looper) {
        super(looper);
    }

    public boolean postRunnable(Runnable runnable) {
        // Returns false when the looper is quitting and the runnable was not queued.
        return post(runnable);
    }

    public boolean postRunnableDelayed(Runnable runnable, long delayMillis) {
        return postDelayed(runnable, delayMillis);
    }

    /**
     * token 为 null 时移除全部待执行的任务和消息
     */
    public void cancelAll(Object token) {
        removeCallbacksAndMessages(token);
    }
}

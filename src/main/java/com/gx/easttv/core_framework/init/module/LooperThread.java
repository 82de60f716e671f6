/*
 * Thread that prepares a Looper, creates a MainThreadHandler and then loops. post hands Runnables
 * to that handler. Tasks posted before run has created the handler are queued and handed over once
 * it exists. Both steps hold the thread's lock, so no task slips in between.
 */
package com.gx.easttv.core_framework.init.module;

import android.os.Looper;

import com.gx.easttv.core_framework.utils.MainThreadHandler;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

class LooperThread extends Thread {

    private MainThreadHandler handler;

    // 线程的 Looper 就绪前提交的任务先暂存于此
    private Queue<Runnable> taskQueue = new LinkedBlockingQueue<>();

    @Override
    public void run() {
        Looper.prepare();
        synchronized (this) {
            handler = new MainThreadHandler();
            for (Runnable task : taskQueue) {
                handler.post(task);
            }
        }
        Looper.loop();
    }

    synchronized void post(Runnable runnable) {
        if (handler == null) {
            taskQueue.offer(runnable);
        } else {
            handler.post(runnable);
        }
    }

    /**
     * This needs run to have created the handler first. The posted task quits the Looper of
     * whichever thread runs it.
     */
    void quitLooper() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Looper.myLooper().quit();
            }
        });
    }
}

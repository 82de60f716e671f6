/*
 * Callback with one no-argument method signalling that work has finished.
 */
package com.melrivik.core.callback;

public interface FinishCallback {

    /**
     * 结果返回
     */
    void onFinish();
}

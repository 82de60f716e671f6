/*
 * Single-method callback that receives one result of type T.
 */
package com.cyralin.components.push.config.dispatch;

public interface ResultCallback<T> {
    void onResult(T result);
}

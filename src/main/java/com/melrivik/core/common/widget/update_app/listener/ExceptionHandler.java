/*
 * Receives the exceptions UpdateAppManager catches while checking, downloading or installing.
 */
package com.melrivik.core.common.widget.update_app.listener;

public interface ExceptionHandler {
    void onException(Exception e);
}

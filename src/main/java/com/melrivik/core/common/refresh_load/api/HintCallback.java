/*
 * Callback a header or footer runs once its finish hint is done.
 */
package com.melrivik.core.common.refresh_load.api;

public interface HintCallback {
    void onHintFinished();
}

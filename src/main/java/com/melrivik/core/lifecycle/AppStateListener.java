/*
 * Receives the foreground and tag-change events that AppStateManager dispatches or replays.
 */
package com.melrivik.core.lifecycle;

public interface AppStateListener {

    void onForeground();

    void onTagChanged(String currentTag);
}

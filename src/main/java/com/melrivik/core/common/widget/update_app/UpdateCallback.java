package com.melrivik.core.common.widget.update_app;

/**
 * The steps of {@link UpdateAppManager#checkNewApp(UpdateCallback)}.
 */
public abstract class UpdateCallback {

    /**
     * Reads the server's answer.
     */
    protected abstract UpdateApp parseJson(String json);

    /**
     * A newer version is offered; by default its dialog is shown.
     */
    protected void hasNewApp(UpdateApp updateApp, UpdateAppManager updateAppManager) {
        updateAppManager.showUpdateDialog();
    }

    /**
     * The check starts.
     */
    public void onBefore() {
    }

    /**
     * The server answered (or failed).
     */
    public void onAfter() {
    }

    /**
     * No check is made because an update is already downloading.
     */
    protected void onUpdating() {
    }

    /**
     * No newer version, or the check failed with {@code error}.
     */
    public void noNewApp(String error) {
    }
}

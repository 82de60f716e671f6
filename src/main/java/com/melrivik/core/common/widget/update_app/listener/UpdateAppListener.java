package com.melrivik.core.common.widget.update_app.listener;

import com.melrivik.core.common.widget.update_app.UpdateApp;

public interface UpdateAppListener {
    /**
     * The user chose to update; the download of {@code updateApp} starts.
     */
    void onUpdateApp(UpdateApp updateApp);
}

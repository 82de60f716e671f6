package com.melrivik.core.common.widget.update_app;

import android.support.annotation.NonNull;

import java.io.File;
import java.util.Map;

/**
 * The app's own HTTP access, through which the update check and the download run.
 */
public interface HttpManager {

    void asyncGet(@NonNull String url, @NonNull Map<String, String> params, @NonNull Callback callback);

    void asyncPost(@NonNull String url, @NonNull Map<String, String> params, @NonNull Callback callback);

    /**
     * Downloads {@code url} into {@code path}/{@code fileName}.
     */
    void download(@NonNull String url, @NonNull String path, @NonNull String fileName, @NonNull FileCallback callback);

    interface Callback {
        void onResponse(String result);

        void onError(String error);
    }

    interface FileCallback {
        /**
         * @param progress 0 to 1
         * @param total    bytes
         */
        void onProgress(float progress, long total);

        void onBefore();

        void onResponse(File file);

        void onError(String error);
    }
}

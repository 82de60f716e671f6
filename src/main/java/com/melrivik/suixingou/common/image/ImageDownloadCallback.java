package com.melrivik.suixingou.common.image;

import java.io.File;

/**
 * Result of {@link ImageLoader#download}: the saved file, or a failure.
 */
public interface ImageDownloadCallback {

    void onDownloadSuccess(File file);

    void onDownloadFailed();
}

/*
 * Drives a refresh layout with its header and footer: bind the views, switch refresh and load-more
 * on or off, and finish either side with a success flag, count and optional HintCallback.
 */
package com.melrivik.core.common.refresh_load.api;

import android.view.View;

public interface RefreshController {

    void bindViews(View root, View headerView, View footView);

    void setFinished(boolean hasMoreData, boolean isEnableDragOrLoad);

    void finishWithDelay(boolean isHeader, boolean isSuccess, int num);

    void finishWithCallback(boolean isHeader, boolean isSuccess, int num, HintCallback callback);

    void finishWithFlag(boolean isHeader, boolean isSuccess, int num, boolean isOnlyRefresh);

    void finishWithFlagCallback(boolean isHeader, boolean isSuccess, int num, boolean isOnlyRefresh, HintCallback callback);
}

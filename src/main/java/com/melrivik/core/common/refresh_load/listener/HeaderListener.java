/*
 * Header contract for SmartRefreshLayout that adds showing a result count with a ResponseCode,
 * optionally with an isOnlyRefresh flag.
 */
package com.melrivik.core.common.refresh_load.listener;

import com.melrivik.core.common.refresh_load.code.ResponseCode;
import com.scwang.smart.refresh.layout.api.RefreshHeader;

public interface HeaderListener extends RefreshHeader {

    void showHeaderResultWithFlag(boolean isOnlyRefresh, int extra, ResponseCode type);

    void showHeaderResult(int result, ResponseCode code);
}

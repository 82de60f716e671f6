/*
 * Footer contract for SmartRefreshLayout that adds showing a load result as a count with a
 * ResponseCode.
 */
package com.melrivik.core.common.refresh_load.listener;

import com.melrivik.core.common.refresh_load.code.ResponseCode;
import com.scwang.smart.refresh.layout.api.RefreshFooter;

public interface FooterListener extends RefreshFooter {

    void showFooterResult(int result, ResponseCode code);

    @Override
    boolean setNoMoreData(boolean needHint);
}

/*
 * Base for reporters: upload, given a non-null application, passes the server-time URL from
 * NetUrls to report, which by default only writes it to the info log. Subclasses can override
 * report.
 */
package com.gx.easttv.core_framework.report;

import android.app.Application;
import android.util.Log;

import com.gx.easttv.core_framework.common.net.NetUrls;

/**
 * 上报基类：upload 上报 SDK 使用的服务端地址，report 写入日志
 */
public abstract class BaseReporter {

    private static final String TAG = BaseReporter.class.getSimpleName();

    private boolean writeErrorToLocal = false;

    public void setWriteErrorToLocal(boolean writeErrorToLocal) {
        this.writeErrorToLocal = writeErrorToLocal;
    }

    public void upload(Application application) {
        if (application != null) {
            report(NetUrls.SERVER_TIME_URL);
        }
    }

    protected void report(String serverUrl) {
        Log.i(TAG, "serverUrl>>" + serverUrl);
    }
}

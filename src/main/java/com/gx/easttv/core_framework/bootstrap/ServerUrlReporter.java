/*
 * Uploads the server URL through BaseReporter; SdkInitializer.start creates one and uploads once
 * when reporting is enabled.
 */
package com.gx.easttv.core_framework.bootstrap;

import com.gx.dfttsdk.components.config.SdkConfigStore;
import com.gx.easttv.core_framework.report.BaseReporter;

/**
 * 服务端URL上报
 */

public class ServerUrlReporter extends BaseReporter {

  public static final String LOG_TAG = ServerUrlReporter.class.getSimpleName();

  public ServerUrlReporter() {
    // Local error writing follows the SdkConfigStore setting at construction time.
    setWriteErrorToLocal(SdkConfigStore.getInstance().isWriteErrorToLocal());
  }

  @Override
  protected void report(String serverUrl) {
    super.report(serverUrl);
  }
}

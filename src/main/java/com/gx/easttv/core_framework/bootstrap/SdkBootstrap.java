/*
 * Adds one abstract entry point, initWithoutGzipAndCache, on top of SdkInitializer's
 * configure-then-start flow.
 */
package com.gx.easttv.core_framework.bootstrap;

import android.app.Application;

import com.gx.dfttsdk.components.config.BaseSdkConfig;

@SuppressWarnings({
    "unused", "WeakerAccess"
})
public abstract class SdkBootstrap extends SdkInitializer {

  private static final String logTag = SdkBootstrap.class.getSimpleName();

  public abstract SdkBootstrap initWithoutGzipAndCache(Application application, BaseSdkConfig config);
}

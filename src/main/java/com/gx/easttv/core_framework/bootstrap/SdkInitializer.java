/*
 * Drives SDK startup: configure checks and stores the Application and config, then start
 * initializes CoreSdk, may upload the server URL, applies HTTP settings to the OkHttpUtils
 * singleton and asks TimeSyncManager to sync server time and upload parameters. The options below
 * are read only when setupHttp or a request method runs, so their setters must be called before
 * init to affect that run. Subclasses react through empty hooks: onStarted after every start, and
 * the server-time or silent success/failure hooks when a request is made with isLooper true.
 */
package com.gx.easttv.core_framework.bootstrap;

import android.app.Application;

import com.gx.dfttsdk.components.config.BaseSdkConfig;
import com.gx.easttv.core_framework.CoreSdk;
import com.gx.easttv.core_framework.config.builder.CoreConfigBuilder;
import com.gx.easttv.core_framework.common.net.TimeSyncManager;
import com.gx.easttv.core_framework.net.okhttputils.OkHttpUtils;
import com.gx.easttv.core_framework.utils.ObjectUtils;

import java.io.InputStream;
import java.util.logging.Level;

public abstract class SdkInitializer {

  private static final String logTag = SdkInitializer.class.getSimpleName();

  /**
   * Guards start so the core setup runs once per instance; later start calls only fire onStarted.
   */
  private boolean initialized = false;

  //一些可配置的东西
  private boolean reportEnabled = false;  //是否上报服务端 url，默认关闭
  /**
   * Passed to TimeSyncManager.setServerTimeEnabled, so false skips the server-time request and
   * reports success at once.
   */
  private boolean cacheEnabled = true;    //是否请求服务器时间，默认打开
  /**
   * Passed to TimeSyncManager.setUploadEnabled, which decides whether the built parameters become
   * common HTTP params.
   */
  private boolean gzipEnabled = true;     //是否上报参数，默认打开
  private String serverUrl = "http://serverts.sdk.example/serverts/getserverts"; //获取服务器时间戳的地址
  /**
   * Timeouts are in milliseconds: 60 * 1000 = 60000, i.e. 60 s.
   */
  private long connectTimeout = 60 * 1000;  //默认超时时间 60s
  private long writeTimeout = 60 * 1000;    //默认写入超时时间 60s
  private long readTimeout = 60 * 1000;     //默认读取超时时间 60s
  private int retryCount = 3;

  protected BaseSdkConfig config;
  protected Application application;
  protected boolean debugEnabled;

  /**
   * configure throws IllegalArgumentException for an empty application or config, so start is
   * never reached in that case.
   */
  protected SdkInitializer init(Application application, BaseSdkConfig config) {
    this.configure(application, config).start();
    return this;
  }

  protected SdkInitializer configure(Application application, BaseSdkConfig config) {
    if (ObjectUtils.isEmpty(application)) {
      throw new IllegalArgumentException("application can't be null!!!");
    }
    if (ObjectUtils.isEmpty(config)) {
      throw new IllegalArgumentException("dFTTSdkConfig can't be null!!!");
    }

    this.application = application;
    // The config gets the application as its context and the package name from getAppName, which
    // is null unless a subclass overrides it.
    config.setContext(application);
    config.setCurrentLibraryPackageName(getAppName());
    this.config = config;
    // A snapshot of CoreSdk.debug taken here; later changes to CoreSdk.debug are not seen.
    this.debugEnabled = CoreSdk.debug;
    return this;
  }

  protected void start() {
    //初始化 sdk
    if (!initialized) {
      // Builds the core from the stored application, the debug snapshot and the config's store
      // directory, so configure must have run first.
      CoreSdk.init(
          new CoreConfigBuilder().setApplication(this.application).setDebug(this.debugEnabled)
              .setStoreDir(this.config.getStoreDir()).build());
      //上传一次 url
      if (isReportEnabled()) {
        new ServerUrlReporter().upload(this.application);
      }
      // true routes the server-time result to onServerTimeSuccess or onServerTimeError.
      setupHttp(true);
      // Set only after every setup call returns; if one throws, a later start runs the whole block
      // again.
      initialized = true;
    }
    //开始
    onStarted();
  }

  public String getAppName() {
    return null;
  }

  /**
   * 初始化 HttpUtil，并同步服务器时间
   */
  protected void setupHttp(boolean isLooper) {
    // With no application, meaning configure never ran, nothing is configured and no request is
    // sent.
    if (!ObjectUtils.isEmpty(application)) {
      // An empty certificate array is passed, and the timeouts and retry count come from the
      // getters, so values set through the setters apply here.
      OkHttpUtils.getInstance()
          .setCertificates(new InputStream[0])               //配置信任Cer文件
          .debug(debugEnabled, logTag, Level.INFO)      //配置输出日志
          .setConnectTimeout(getConnectTimeout())   //配置连接超时时间
          .setRetryCount(getRetryCount())               //配置重连次数
          .setWriteTimeOut(getWriteTimeout())
          .setReadTimeOut(getReadTimeout())               //分别配置读取和写入超时时间
      ;
      //同步服务端时间，以及上传参数
      requestServerTime(isLooper);
    }
  }

  /**
   * Overwrites the shared singleton's URL and flags on every call; init then refills the
   * parameters, which throws if the SDK config lacks required ids.
   */
  public void requestServerTime(boolean isLooper) {
    TimeSyncManager.getInstance()
        .setServerTimeUrl(serverUrl)
        .setUploadEnabled(isGzipEnabled())
        .setServerTimeEnabled(isCacheEnabled())
        .init(application)
        .requestParameters(new TimeSyncManager.TimeSyncCallback() {
          @Override
          public void onSuccess() {
            // isLooper only decides whether the hook runs; the request and its side effects happen
            // either way.
            if (isLooper) {
              onServerTimeSuccess();
            }
          }
          @Override
          public void onFailure(String errMsg) {
            if (isLooper) {
              onServerTimeError(errMsg);
            }
          }
        });
  }

  protected void onServerTimeSuccess() {}

  protected void onServerTimeError(String errMsg) {}

  /**
   * 初始化 HttpUtil，并请求服务器时间
   */
  public void setupHttpAndRequest(boolean isLooper) {
    // Same HTTP setup as setupHttp, but the outcome goes to the silent hooks.
    if (!ObjectUtils.isEmpty(application)) {
      OkHttpUtils.getInstance()
          .setCertificates(new InputStream[0])               //配置信任Cer文件
          .debug(debugEnabled, logTag, Level.INFO)      //配置输出日志
          .setConnectTimeout(getConnectTimeout())   //配置连接超时时间
          .setRetryCount(getRetryCount())               //配置重连次数
          .setWriteTimeOut(getWriteTimeout())
          .setReadTimeOut(getReadTimeout())               //分别配置读取和写入超时时间
      ;
      //同步服务端时间，以及上传参数
      requestServerTimeSilently(isLooper);
    }
  }

  public void requestServerTimeSilently(boolean isLooper) {
    TimeSyncManager.getInstance()
        .setServerTimeUrl(serverUrl)
        .setUploadEnabled(isGzipEnabled())
        .setServerTimeEnabled(isCacheEnabled())
        .init(application)
        .requestParameters(new TimeSyncManager.TimeSyncCallback() {
          @Override
          public void onSuccess() {
            if (isLooper) {
              onSilentSuccess();
            }
          }
          @Override
          public void onFailure(String errMsg) {
            if (isLooper) {
              // The error message is dropped; onSilentFailure takes no arguments.
              onSilentFailure();
            }
          }
        });
  }

  protected void onSilentSuccess() {}

  protected void onSilentFailure() {}

  protected void onStarted() {}

  public Application getApplication() {
    return application;
  }

  public boolean isDebugEnabled() {
    return debugEnabled;
  }

  protected BaseSdkConfig getConfig() {
    return config;
  }

  protected void onPostInit() {
    if (initialized) {
    }
  }

  protected void logInfo(String... format) {

  }

  protected void logWarning(String... format) {

  }

  protected void logError(String... format) {

  }

  protected void logMessage(String message) {

  }

  //=============================================== 一些配置选项 ==============================================//

  /**
   * 配置获取服务器时间戳的地址
   */
  public SdkInitializer setServerUrl(String serverUrl) {
    this.serverUrl = serverUrl;
    return this;
  }

  /**
   * 是否上报服务端 url，默认 false
   */
  public SdkInitializer setReportEnabled(boolean reportEnabled) {
    this.reportEnabled = reportEnabled;
    return this;
  }

  /**
   * 是否请求服务器时间，默认 true
   */
  public SdkInitializer setCacheEnabled(boolean cacheEnabled) {
    this.cacheEnabled = cacheEnabled;
    return this;
  }

  /**
   * 是否向服务器上报参数，默认 true
   */
  public SdkInitializer setGzipEnabled(boolean gzipEnabled) {
    this.gzipEnabled = gzipEnabled;
    return this;
  }

  public SdkInitializer setConnectTimeout(long connectTimeout) {
    // Non-positive values are ignored and the old value kept; e.g. setConnectTimeout(0) leaves
    // 60000.
    if (connectTimeout > 0) {
      this.connectTimeout = connectTimeout;
    }
    return this;
  }

  public SdkInitializer setRetryCount(int retryCount) {
    // Zero or negative counts are ignored, so at least one retry stays configured.
    if (retryCount > 0) {
      this.retryCount = retryCount;
    }
    return this;
  }

  public SdkInitializer setWriteTimeout(long writeTimeout) {
    if (writeTimeout > 0) {
      this.writeTimeout = writeTimeout;
    }
    return this;
  }

  public SdkInitializer setReadTimeout(long readTimeout) {
    if (readTimeout > 0) {
      this.readTimeout = readTimeout;
    }
    return this;
  }

  /**
   * Restores the defaults of every option except reportEnabled; it does not touch an HTTP client
   * already set up.
   */
  public SdkInitializer reset() {
    cacheEnabled = true;
    gzipEnabled = true;
    serverUrl = "http://serverts.sdk.example/serverts/getserverts";
    connectTimeout = 60 * 1000;
    writeTimeout = 60 * 1000;
    readTimeout = 60 * 1000;
    retryCount = 3;
    return this;
  }

  public boolean isReportEnabled() {
    return reportEnabled;
  }

  public boolean isCacheEnabled() {
    return cacheEnabled;
  }

  public boolean isGzipEnabled() {
    return gzipEnabled;
  }

  public String getServerUrl() {
    return serverUrl;
  }

  public long getConnectTimeout() {
    return connectTimeout;
  }

  public long getWriteTimeout() {
    return writeTimeout;
  }

  public long getReadTimeout() {
    return readTimeout;
  }

  public int getRetryCount() {
    return retryCount;
  }
}

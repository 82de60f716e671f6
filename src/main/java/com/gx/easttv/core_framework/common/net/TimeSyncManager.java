/*
 * Collects device data and SDK-config values into the shared DfttDefaultParameter, can fetch
 * server time, and registers the parameters as common params on the OkHttpUtils singleton. A
 * caller sets the URL and flags, calls init with a Context, which fills the parameters at once,
 * then calls requestParameters, which fills them again and either posts to the server-time URL or
 * reports success right away. The reply handler parses ts, number and an optional position by
 * hand, stores them in DfttDefaultParameter and DefaultPrefs, and sends the parameters again;
 * failures go through retryOrFail. The requesting flag stays true from requestParameters until
 * that flow ends.
 */
package com.gx.easttv.core_framework.common.net;

import android.content.Context;
import android.os.SystemClock;
import android.support.annotation.Nullable;

import com.gx.dfttsdk.components.config.SdkConfigStore;
import com.gx.easttv.core_framework.common.net.callback.JsonCallbackCore;
import com.gx.easttv.core_framework.net.okhttputils.OkHttpUtils;
import com.gx.easttv.core_framework.net.okhttputils.utils.NetLogger;
import com.gx.easttv.core_framework.net.okhttputils.model.HttpParams;
import com.gx.easttv.core_framework.net.okhttputils.request.PostRequest;
import com.gx.easttv.core_framework.log.AppLog;
import com.gx.easttv.core_framework.temp.DfttTimeBean;
import com.gx.easttv.core_framework.utils.AppPrefs;
import com.gx.easttv.core_framework.utils.DefaultPrefs;
import com.gx.easttv.core_framework.utils.DeviceUtils;
import com.gx.easttv.core_framework.utils.ObjectUtils;
import com.gx.easttv.core_framework.utils.lang.DateUtils;
import com.gx.easttv.core_framework.utils.text.StringUtils;

import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发送服务器请求
 */

public class TimeSyncManager {

  /**
   * There is only one instance, so the static and instance data fields below behave alike.
   */
  private static volatile TimeSyncManager instance;
  /**
   * Extra fetches allowed after a failure; at 0 the first failure is reported at once.
   */
  private int maxRetries = 0;               //最大重试次数
  /**
   * Used for the connect, read and write timeouts of each server-time POST.
   */
  private long timeoutMillis = 10 * 1000L;  //请求超时时间
  /**
   * Handed to the HTTP request's own retryCount, separate from maxRetries.
   */
  private int retryCount = 1;
  /**
   * Counts consecutive failed fetches in the current flow; reset to 0 on success or on the final
   * failure.
   */
  private int failureCount = 0;              //当前失败次数，用于重试
  /**
   * reportParams and buildNetworkInfo skip their work while this is null.
   */
  private Context context;

  //===================上报的数据============================//
  private String userId = "null";
  private static String appId;
  private static String appKey;
  private static String ime = "null";
  private static String uniqueId = "null";
  private String os = "null";
  /**
   * applyConfig copies this into DfttDefaultParameter on every fill, replacing any city that an
   * earlier server reply set.
   */
  private static String position = "上海";//没有的话默认上海地区
  private String network;
  private String subscriberId;
  /**
   * These defaults are replaced from SdkConfigStore in applyConfig; only appTypeId keeps its
   * default when the config value is empty.
   */
  private static String softType = "TQKBSDK";
  private static String softName = "TQKBSDKAndroid";
  private static String appQid = "app_qid";
  private static String appTypeId = "TQKB";
  private String versionName = "null";
  private static String appVersion = "null";
  private static String deviceId;
  private static String deviceModel = "null";
  private static String androidId = "null";
  private String sdkVersion = "";
  private String appName;

  private String serverTimeUrl =
      "http://serverts.sdk.example/serverts/getserverts";//获取服务端时间戳URL

  /**
   * When false, reportParams still builds and logs the params but does not add them to
   * OkHttpUtils.
   */
  private boolean uploadEnabled = true;
  /**
   * When false, requestParameters skips the network and calls onSuccess at once.
   */
  private boolean serverTimeEnabled = true;
  private boolean requesting = false;

  private TimeSyncManager() {
    this.requesting = false;
  }

  public interface TimeSyncCallback {
    void onSuccess();

    void onFailure(String errMsg);
  }

  public static TimeSyncManager getInstance() {
    if (instance == null) {
      synchronized (TimeSyncManager.class) {
        if (instance == null) {
          instance = new TimeSyncManager();
        }
      }
    }
    return instance;
  }

  /**
   * 配置上下文
   *
   * @param context context
   */
  public TimeSyncManager init(Context context) {
    // Parameters are filled right away, so the SDK config must already hold the required ids or
    // validateConfig throws.
    this.context = context;
    fillParameters();
    return this;
  }

  public boolean isRequesting() {
    return requesting;
  }

  public DfttDefaultParameter requestParametersNoCallback() {
    // Same flow with no callback; the returned object can still change later when the async reply
    // arrives.
    return requestParameters(null);
  }

  public DfttDefaultParameter requestParameters(final TimeSyncCallback callback) {
    DfttDefaultParameter parameter = DfttDefaultParameter.getInstance();
    // The singleton is filled again before the request; server fields arrive later,
    // asynchronously, on the same object that is returned.
    fillParameters();

    this.requesting = true;

    if (serverTimeEnabled) {
      fetchServerTime(callback);
    } else {
      // Cleared at once because no request is pending.
      this.requesting = false;
      if (!ObjectUtils.isEmpty(callback)) {
        callback.onSuccess();
      }
    }
    return parameter;
  }

  /**
   * 填充上报的参数
   */
  public void fillParameters() {
    DfttDefaultParameter parameter = DfttDefaultParameter.getInstance();
    appName = DeviceUtils.getAppName(context);
    uniqueId = DeviceUtils.getUniqueId(context);
    appVersion = DeviceUtils.getAppVersion(context);
    deviceModel = DeviceUtils.getDeviceModel(context);
    subscriberId = DeviceUtils.getSubscriberId();
    os = DeviceUtils.getOsVersion();
    network = DeviceUtils.getNetworkType(context);
    // A non-blank IME saved in app prefs wins; otherwise it is read from the device and saved, so
    // later fills reuse the first value. Example: a stored "  " trims to empty, so the device
    // value is read and overwrites it.
    String _ime = AppPrefs.getAppString(context, "com_gx_dfttsdk_components_config_ime");
    if (!StringUtils.isEmpty(StringUtils.trim(_ime))) {
      ime = _ime;
    } else {
      ime = DeviceUtils.getImei(context);
      AppPrefs.setAppString(context, "com_gx_dfttsdk_components_config_ime", ime);
    }
    // The device id follows the same stored-first rule as the IME.
    String _deviceId = AppPrefs.getAppString(context, "com_gx_dfttsdk_components_config_device_id");
    if (!StringUtils.isEmpty(StringUtils.trim(_deviceId))) {
      deviceId = _deviceId;
    } else {
      deviceId = DeviceUtils.getDeviceId(context);
      AppPrefs.setAppString(context, "com_gx_dfttsdk_components_config_device_id", deviceId);
    }
    SdkConfigStore configStore = SdkConfigStore.getInstance();
    // Must run after appName and ime are set above, since applyConfig copies both into the
    // parameter; it throws when required config is empty.
    applyConfig();
    parameter.setVer(configStore.getSdkVersionName());
    parameter.setAppVer(appVersion);
    parameter.setOs(os);
    parameter.setDeviceId(deviceId);
    parameter.setSystem(os);
    parameter.setAndroidId(uniqueId);
    parameter.setDeviceId(deviceId);
    parameter.setDevice(subscriberId);
    parameter.setNetwork(network);
    // Registers the fresh values as common params before any server reply.
    reportParams(context);
  }

  public void applyConfig() {
    // Copies the SdkConfigStore ids into the static fields, checks them, then writes them and the
    // values gathered on the device into DfttDefaultParameter.
    SdkConfigStore configStore = SdkConfigStore.getInstance();
    appQid = configStore.getAppQid();
    appId = configStore.getAppId();
    appKey = configStore.getAppKey();
    softType = configStore.getSoftType();
    softName = configStore.getSoftName();
    appTypeId =
        StringUtils.isEmpty(configStore.getAppTypeId()) ? appTypeId : configStore.getAppTypeId();
    validateConfig();
    DfttDefaultParameter parameter = DfttDefaultParameter.getInstance();
    parameter.setAppName(appName);
    parameter.setAppQid(appQid);
    parameter.setUserId(versionName);
    parameter.setIme(ime);
    parameter.setPosition(position);
    parameter.setSoftType(softType);
    parameter.setSoftName(softName);
    parameter.setAppTypeId(appTypeId);
    parameter.setAppKey(appKey);
    parameter.setAppId(appId);
  }

  /**
   * 检测配置
   */
  private void validateConfig() {
    // Each check throws IllegalArgumentException naming the empty value; the ads channel id is
    // read from SdkConfigStore, not from a field.
    if (StringUtils.isEmpty(appId)) {
      throw new IllegalArgumentException("AppId maybe null!!!");
    }
    if (StringUtils.isEmpty(appKey)) {
      throw new IllegalArgumentException("AppKey maybe null!!!");
    }
    if (StringUtils.isEmpty(appQid)) {
      throw new IllegalArgumentException("Appqid(渠道号) maybe null!!!");
    }
    if (StringUtils.isEmpty(softType)) {
      throw new IllegalArgumentException("Softtype(软件版本类型) maybe null!!!");
    }
    if (StringUtils.isEmpty(softName)) {
      throw new IllegalArgumentException("Softname(软件版本名称) maybe null!!!");
    }
    if (StringUtils.isEmpty(SdkConfigStore.getInstance().getAdsQid())) {
      throw new IllegalArgumentException("AdsQid(广告渠道id) maybe null!!!");
    }
  }

  /**
   * 获取服务器时间，链接以及参数
   */
  private void fetchServerTime(final TimeSyncCallback callback) {

    final DfttDefaultParameter parameter = DfttDefaultParameter.getInstance();
    // Built fresh on each attempt, so timeout and retry settings changed between retries apply to
    // the next one.
    PostRequest request =
        OkHttpUtils.post(serverTimeUrl)
            .writeTimeOut(timeoutMillis)
            .readTimeOut(timeoutMillis)
            .connTimeOut(timeoutMillis)
            .retryCount(retryCount)
            .tag(context);
    // Auto parsing is switched off below and the JSON is parsed by hand in onResponseJson; the
    // parse overrides return null.
    request.execute(new JsonCallbackCore<DfttTimeBean>() {
      @Override
      public void onSuccess(DfttTimeBean dfttTimeBean, Call call, Response response) {

      }

      @Override
      public DfttTimeBean parseJsonByClass(String jsonData, Class<DfttTimeBean> clazz) {
        return null;
      }

      @Override
      public DfttTimeBean parseJsonByType(String jsonData, Type type) {
        return null;
      }

      @Override
      public void onResponseJson(Response response, String jsonData) {
        NetLogger.e("jsonData>>" + jsonData);
        // An empty body counts as a failed attempt.
        if (StringUtils.isEmpty(jsonData)) {
          retryOrFail(callback, jsonData);
        } else {
          DfttTimeBean bean = null;
          try {
            bean = new DfttTimeBean();
            JSONObject object = new JSONObject(jsonData);
            // ts is a string turned into a long by DateUtils.parseTime; number defaults to 0, and
            // a missing position object leaves bean.position null.
            bean.ts = DateUtils.parseTime(object.optString("ts"));
            bean.number = object.optInt("number");
            JSONObject posObj = object.optJSONObject("position");
            if (posObj != null) {
              DfttTimeBean position = new DfttTimeBean();
              position.cityname = posObj.optString("cityname");
              position.pro_id = posObj.optInt("pro_id");
              position.provname = posObj.optString("provname");
              bean.position = position;
            }
          } catch (JSONException e) {
            //解析失败则重试
            retryOrFail(callback, jsonData);
            // Stops the success path from running after the retry has been started.
            return;
          }
          if (ObjectUtils.isEmpty(bean)) {
            retryOrFail(callback, jsonData);
          } else {
            long ts = bean.ts;
            int number = bean.number;
            parameter.setUrlTime(ts);
            parameter.setSubNumber(number);
            long currentTime = SystemClock.elapsedRealtime(); // 从开机到现在的时间
            parameter.setSystemUpTime(currentTime);
            //===========================================//
            //缓存服务器时间
            DefaultPrefs.putString(context,
                "com_gx_dfttsdk_components_config_core_new_request_url_time",
                "" + parameter.getUrlTime());
            DefaultPrefs.putString(context,
                "com_gx_dfttsdk_components_config_core_new_request_system_up_time",
                "" + parameter.getSystemUpTime());
            DefaultPrefs.putString(context,
                "com_gx_dfttsdk_components_config_core_new_request_subnumber",
                "" + parameter.getSubNumber());
            //缓存服务器地区
            DfttTimeBean position = bean.position;
            if (!ObjectUtils.isEmpty(position)) {
              AppLog.print(position);
              // Only the city name goes into the parameter; the province, the province id and the
              // city are saved in prefs.
              parameter.setPosition(position.cityname);
              AppLog.print(parameter);
              DefaultPrefs.putString(context,
                  "com_gx_dfttsdk_components_config_postion_province",
                  position.provname);
              DefaultPrefs.putString(context,
                  "com_gx_dfttsdk_components_config_postion_id",
                  "" + position.pro_id);
              DefaultPrefs.putString(context,
                  "com_gx_dfttsdk_components_config_postion_city",
                  position.cityname);
            }
            //===========================================//
            AppLog.print("ts>>" + ts + "\n currentTime>>" + currentTime);
            // Sends the params again so the updated position and network join the common params.
            reportParams(context);
            // State is cleared before the callback, so the callback can start a new request.
            requesting = false;
            failureCount = 0;
            if (!ObjectUtils.isEmpty(callback)) {
              callback.onSuccess();
            }
          }
        }
      }

      @Override
      public void onError(String headStr, String jsonStr, Call call, @Nullable Response response,
          @Nullable Exception e) {
        // Example: a body "busy" with an exception gives "busy--" followed by the exception text;
        // if reading the body throws, only that new exception's text is kept.
        String errMsg = "";
        try {
          if (response != null) {
            ResponseBody body = response.body();
            if (!ObjectUtils.isEmpty(body)) {
              errMsg = new String(body.bytes());
            }
          }
          if (e != null) {
            errMsg = errMsg + "--" + e.toString();
          }
        } catch (Exception e1) {
          errMsg = e1.toString();
        }
        retryOrFail(callback, errMsg);
      }
    }.setAutoParse(false));
  }

  /**
   * 判断重试，或者是失败之后的步骤
   */
  private void retryOrFail(TimeSyncCallback callback, String errMsg) {
    // Example with maxRetries 2: failures 1 and 2 fetch again, failure 3 resets the count, sends
    // the params again and calls onFailure. With the default 0 the first failure ends the flow.
    failureCount++;
    if (failureCount <= maxRetries) {
      fetchServerTime(callback);
    } else {
      failureCount = 0;
      // Parameters are sent again even after failure, so requests still carry device and config
      // values.
      reportParams(context);
      requesting = false;
      if (!ObjectUtils.isEmpty(callback)) {
        callback.onFailure(errMsg);
      }
    }
  }

  /**
   * 上报参数，报错误也上报
   *
   * @param context context
   */
  private void reportParams(Context context) {
    // Without a context nothing is built or sent.
    if (context != null) {
      HttpParams params = new HttpParams();
      String networkType = DeviceUtils.getNetworkType(context);
      DfttDefaultParameter parameter = DfttDefaultParameter.getInstance();
      parameter.setNetwork(networkType);
      // sdkVer is derived from ver only while empty; later calls keep the first result.
      if (StringUtils.isEmpty(parameter.getSdkVer())) {
        parameter.setSdkVer(DeviceUtils.toSdkVersion(parameter.getVer()));
      }
      String ime = parameter.getIme();
      String akey = parameter.getAppKey();

      // Some values go out under two keys: apptypeid and typeid, qid and appqid, ime and imei.
      params.put("softtype", parameter.getSoftType(), new boolean[0]);
      params.put("softname", parameter.getSoftName(), new boolean[0]);
      params.put("apptypeid", parameter.getAppTypeId(), new boolean[0]);
      params.put("typeid", parameter.getAppTypeId(),
          new boolean[0]);
      params.put("qid", parameter.getAppQid(),
          new boolean[0]);
      params.put("ver", parameter.getVer(), new boolean[0]);
      params.put("sdkver", parameter.getSdkVer(), new boolean[0]);
      params.put("os", parameter.getOs(), new boolean[0]);
      params.put("appver", parameter.getAppVer(), new boolean[0]);
      params.put("device", parameter.getDevice(), new boolean[0]);
      params.put("deviceid", parameter.getDeviceId(), new boolean[0]);
      params.put("position", parameter.getPosition(), new boolean[0]);
      params.put("network", parameter.getNetwork(), new boolean[0]);
      params.put("ime", ime, new boolean[0]);
      params.put("imei", ime, new boolean[0]);
      params.put("appqid", parameter.getAppQid(), new boolean[0]);
      // String.valueOf turns a null key into the text "null".
      params.put("key", String.valueOf(akey), new boolean[0]);
      params.put("appinfo", buildNetworkInfo(context),
          new boolean[0]);
      // ts and code are always sent as empty strings.
      params.put("ts", "", new boolean[0]);
      params.put("code", "", new boolean[0]);
      AppLog.print(params);
      if (uploadEnabled) {
        OkHttpUtils.getInstance().addCommonParams(params);
      }
    }
  }

  /**
   * Returns a JSON object string with mac, ssid and bssid, or "{}" for a null context; a
   * JSONException keeps only the entries put before it.
   */
  public String buildNetworkInfo(Context context) {
    JSONObject networkInfo = new JSONObject();
    if (context == null) {
      return networkInfo.toString();
    }
    try {
      String mac = DeviceUtils.getMacAddress(context); //获取Mac 地址
      String ssid = DeviceUtils.getWifiSsid(context); //获取Wifi  名称
      String bssid = DeviceUtils.getWifiBssid(context); //获取 BSSID
      networkInfo.put("mac", mac);
      networkInfo.put("ssid", ssid);
      networkInfo.put("bssid", bssid);
    } catch (JSONException e) {
    }
    return networkInfo.toString();
  }

  public String getServerTimeUrl() {
    return serverTimeUrl;
  }

  public boolean isUploadEnabled() {
    return uploadEnabled;
  }

  public boolean isServerTimeEnabled() {
    return serverTimeEnabled;
  }

  public TimeSyncManager setServerTimeUrl(String serverTimeUrl) {
    // Takes effect on the next fetch, since each request reads the field.
    this.serverTimeUrl = serverTimeUrl;
    return this;
  }

  public TimeSyncManager setMaxRetries(int maxRetries) {
    // Negative values are ignored; 0 turns refetching off.
    if (maxRetries >= 0) {
      this.maxRetries = maxRetries;
    }
    return this;
  }

  public TimeSyncManager setTimeoutMillis(long timeoutMillis) {
    // Zero or negative values are ignored.
    if (timeoutMillis > 0) {
      this.timeoutMillis = timeoutMillis;
    }
    return this;
  }

  public TimeSyncManager setRetryCount(int retryCount) {
    // Negative values are ignored; 0 is accepted.
    if (retryCount >= 0) {
      this.retryCount = retryCount;
    }
    return this;
  }

  public TimeSyncManager setUploadEnabled(boolean uploadEnabled) {
    this.uploadEnabled = uploadEnabled;
    return this;
  }

  public TimeSyncManager setServerTimeEnabled(boolean serverTimeEnabled) {
    this.serverTimeEnabled = serverTimeEnabled;
    return this;
  }
}

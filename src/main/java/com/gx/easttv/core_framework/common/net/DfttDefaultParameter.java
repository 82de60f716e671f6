/*
 * Holds the process-wide set of request parameters that TimeSyncManager fills from device data,
 * SDK config and the server-time reply, then turns into common HTTP params. It is a lazily created
 * singleton: getInstance uses double-checked locking on a volatile field so one instance is built,
 * while the fields carry no locking and can be written directly or through the accessors. toString
 * prints every field for logging.
 */
package com.gx.easttv.core_framework.common.net;

public class DfttDefaultParameter {

  /**
   * Written once under the class lock; volatile so other threads see the fully built object.
   */
  private static volatile DfttDefaultParameter instance;

  /**
   * TimeSyncManager.applyConfig fills this from its versionName field.
   */
  public String userId;
  public String appId;
  public String appKey;
  public String phoneNum;
  /**
   * Holds the stored or device-read value that TimeSyncManager sends under both the ime and imei
   * keys.
   */
  public String ime;
  /**
   * Default until applyConfig copies TimeSyncManager's position or a server reply sets a city
   * name.
   */
  public String position = "上海";
  public String softType;
  public String softName;
  public String appQid;
  public String appTypeId;
  /**
   * Set from the SDK version name in SdkConfigStore; sdkVer is derived from it when sdkVer is
   * empty.
   */
  public String ver;
  /**
   * os and system are both set from the same OS version string in fillParameters.
   */
  public String os;
  public String appVer;
  /**
   * Taken from app prefs when stored, otherwise read from the device and then saved.
   */
  public String deviceId;
  /**
   * Holds the subscriber id from DeviceUtils, sent under the device key.
   */
  public String device;
  public String system;
  /**
   * Set from DeviceUtils.getUniqueId, not from a dedicated Android id lookup.
   */
  public String androidId;
  /**
   * Refreshed on every reportParams call, so it holds the latest network type.
   */
  public String network;
  public String timestamp;
  public String code;
  public String sdkVer;
  public String appName;
  /**
   * Default 8 until a server-time reply replaces it with its number field, which is 0 when the
   * field is absent because optInt is used.
   */
  public int subNumber = 8;
  /**
   * Server time parsed from the reply's ts string by DateUtils.parseTime.
   */
  public long urlTime;
  public long absoluteTime;
  /**
   * SystemClock.elapsedRealtime() recorded when the server time arrived, so the two readings
   * belong together.
   */
  private long systemUpTime; //开机后经过的时间

  /**
   * The outer null check skips locking once the instance exists; the inner one stops two threads
   * that both saw null from each building an instance.
   */
  public static DfttDefaultParameter getInstance() {
    if (null == instance) {
      synchronized (DfttDefaultParameter.class) {
        if (null == instance) {
          instance = new DfttDefaultParameter();
        }
      }
    }
    return instance;
  }

  public String getDevice() {
    return device;
  }

  /**
   * Accessors below neither check nor convert values; null is stored as given.
   */
  public void setDevice(String device) {
    this.device = device;
  }

  public String getSdkVer() {
    return sdkVer;
  }

  public void setSdkVer(String sdkVer) {
    this.sdkVer = sdkVer;
  }

  public String getTimestamp() {
    return timestamp;
  }

  public void setTimestamp(String timestamp) {
    this.timestamp = timestamp;
  }

  public String getCode() {
    return code;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public String getNetwork() {
    return network;
  }

  public void setNetwork(String network) {
    this.network = network;
  }

  public long getUrlTime() {
    return urlTime;
  }

  public void setPhoneNum(String phoneNum) {
    this.phoneNum = phoneNum;
  }

  public int getSubNumber() {
    return subNumber;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  public void setUrlTime(long urlTime) {
    this.urlTime = urlTime;
  }

  public void setSubNumber(int subNumber) {
    this.subNumber = subNumber;
  }

  public long getAbsoluteTime() {
    return absoluteTime;
  }

  public void setAbsoluteTime(long absoluteTime) {
    this.absoluteTime = absoluteTime;
  }

  public String getAndroidId() {
    return androidId;
  }

  public void setAndroidId(String androidId) {
    this.androidId = androidId;
  }

  public String getSystem() {
    return system;
  }

  public void setSystem(String system) {
    this.system = system;
  }

  public String getPhoneNum() {
    return phoneNum;
  }

  public String getAppQid() {
    return appQid;
  }

  public void setAppQid(String appQid) {
    this.appQid = appQid;
  }

  public String getUserId() {
    return userId;
  }

  public String getAppTypeId() {
    return appTypeId;
  }

  public void setAppTypeId(String appTypeId) {
    this.appTypeId = appTypeId;
  }

  public String getVer() {
    return ver;
  }

  public void setVer(String ver) {
    this.ver = ver;
  }

  public String getOs() {
    return os;
  }

  public void setOs(String os) {
    this.os = os;
  }

  public String getAppVer() {
    return appVer;
  }

  public void setAppVer(String appVer) {
    this.appVer = appVer;
  }

  public String getDeviceId() {
    return deviceId;
  }

  public void setDeviceId(String deviceId) {
    this.deviceId = deviceId;
  }

  public String getSoftName() {
    return softName;
  }

  public void setSoftName(String softName) {
    this.softName = softName;
  }

  public String getSoftType() {
    return softType;
  }

  public void setSoftType(String softType) {
    this.softType = softType;
  }

  public String getPosition() {
    return position;
  }

  public void setPosition(String position) {
    this.position = position;
  }

  public String getIme() {
    return ime;
  }

  public void setIme(String ime) {
    this.ime = ime;
  }

  public String getAppKey() {
    return appKey;
  }

  public void setAppKey(String appKey) {
    this.appKey = appKey;
  }

  public String getAppId() {
    return appId;
  }

  public void setAppId(String appId) {
    this.appId = appId;
  }

  public String getAppName() {
    return appName;
  }

  public void setAppName(String appName) {
    this.appName = appName;
  }

  public long getSystemUpTime() {
    return systemUpTime;
  }

  public void setSystemUpTime(long systemUpTime) {
    this.systemUpTime = systemUpTime;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    // Keys are lowercase forms of the field names; string values are single-quoted and numbers are
    // not, and a null string prints as null.
    sb.append("DfttDefaultParameter{")
        .append(", userid='").append(userId).append('\'')
        .append(", app_id='").append(appId).append('\'')
        .append(", app_key='").append(appKey).append('\'')
        .append(", phoneNum='").append(phoneNum).append('\'')
        .append(", ime='").append(ime).append('\'')
        .append(", position='").append(position).append('\'')
        .append(", softtype='").append(softType).append('\'')
        .append(", softname='").append(softName).append('\'')
        .append(", appqid='").append(appQid).append('\'')
        .append(", apptypeid='").append(appTypeId).append('\'')
        .append(", ver='").append(ver).append('\'')
        .append(", os='").append(os).append('\'')
        .append(", appver='").append(appVer).append('\'')
        .append(", deviceid='").append(deviceId).append('\'')
        .append(", device='").append(device).append('\'')
        .append(", system='").append(system).append('\'')
        .append(", androidid='").append(androidId).append('\'')
        .append(", network='").append(network).append('\'')
        .append(", timestamp='").append(timestamp).append('\'')
        .append(", absolutetime=").append(absoluteTime)
        .append(", subnumber=").append(subNumber)
        .append(", urltime=").append(urlTime)
        .append(", code='").append(code).append('\'')
        .append(", sdkver='").append(sdkVer).append('\'')
        .append(", systemUpTime=").append(systemUpTime)
        .append(", appName='").append(appName).append('\'')
        .append('}');
    return sb.toString();
  }
}

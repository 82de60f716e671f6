/*
 * Starts the SDK in the app's main process: it resolves a brand and app name, loads SdkConfig from
 * AppConfig's static fields, sets JSON, retry and timeout options on CoreApplication, hands over
 * the config, then pushes device and app values as common HTTP parameters. The same push runs
 * again whenever the registered AppStateListener reports foreground or a tag change. The other
 * static methods read the application, the converter, the channel and a numeric version string.
 */
package com.melrivik.core.sdk;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.StrictMode;

import com.gx.dfttsdk.components.json.JsonConverter;
import com.gx.easttv.core_framework.log.AppLog;
import com.gx.easttv.core_framework.net.okhttputils.OkHttpUtils;
import com.gx.easttv.core_framework.net.okhttputils.model.HttpParams;
import com.gx.easttv.core_framework.common.net.DfttDefaultParameter;
import com.gx.easttv.core_framework.common.net.TimeSyncManager;
import com.gx.easttv.core_framework.utils.AppUtils;
import com.gx.easttv.core_framework.utils.DeviceUtils;
import com.gx.easttv.core_framework.utils.lang.DateUtils;
import com.gx.easttv.core_framework.utils.text.StringUtils;
import com.melrivik.core.cache.ActivityDispatcher;
import com.melrivik.core.cache.CoreApplication;
import com.melrivik.core.cache.SdkConfig;
import com.melrivik.core.common.util.ValidateUtils;
import com.melrivik.core.common.walle_channel_reader.ChannelReader;
import com.melrivik.core.common.walle_channel_reader.reader.ChannelInfo;
import com.melrivik.core.lifecycle.AppStateListener;

public class MelrivikSdk  {
    public static final String APP_NAME="sampleapp";

    /**
     * 初始化并启动组件
     * @param context 上下文
     * @param brand 品牌
     * @param appName 应用名称
     */
    public static void init(Application context, String brand, String appName,boolean release){
        Application sdk = context;
        String name = appName;
        // A null or empty app name falls back to APP_NAME.
        if(StringUtils.isEmpty(name))name=APP_NAME;
        AppConfig.debugEnabled=release;
        // Any other process skips all setup, so the steps below run only in the main process.
        if (ValidateUtils.isAppMainProcess(sdk)) {
            // A brand that is null or blank after trimming becomes AppConfig.fallbackBrand; the
            // resulting value is used as both brand and brand alias.
            brand=(StringUtils.isEmpty(StringUtils.trim(brand)))?
                    AppConfig.fallbackBrand :brand;
            // Android N 及以上重置 VM 策略
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
            }
            SdkConfig config = SdkConfig.getInstance();
            // Values are read from AppConfig at this moment, so changes to those fields after init
            // do not reach this config.
            config.setContext(sdk)
                    .setAppName(name)
                    .setEnvName(AppConfig.envName)
                    .setChannelName(AppConfig.channelName)
                    .setBrandDisplayName(AppConfig.brandDisplayName)
                    .setBrandAppKey(AppConfig.brandAppKey)
                    .setBrandSuffix(AppConfig.brandSuffix)
                    .setBrand(brand)
                    .setBrandAlias(brand);
            CoreApplication.reserved().setJsonHelper(new GsonJsonHelper());
            CoreApplication.reserved().setRetry(3)
                    .setTimeout(15 * 1000)
                    .setDebugEnabled(false);
            // Both callbacks rebuild and re-add the common parameters, so values that changed
            // since init reach later requests.
            CoreApplication.reserved().addCommonListener(new AppStateListener() {
                @Override
                public void onForeground() {
                    sendInitRequest();
                    AppLog.logVerbose("onDFTTInitSuccess");
                }
                @Override
                public void onTagChanged(String errorMsg) {
                    sendInitRequest();
                    AppLog.logVerbose("errorMsg>>" + errorMsg);
                }
            });
            // The first push comes after initSdk; buildHttpParams reads the application from
            // CoreApplication.reserved().
            CoreApplication.reserved().initSdk(sdk, config);
            sendInitRequest();
        }
    }


    /**
     * 同步系统参数给网络服务
     */
    private static void sendInitRequest() {
        // Applies the time sync configuration before the parameters are rebuilt and added.
        TimeSyncManager.getInstance().applyConfig();
        //同步系统参数
        HttpParams httpParams = buildHttpParams();
        OkHttpUtils.getInstance().addCommonParams(httpParams);
    }

    /**
     * 组装系统参数
     */
    private static HttpParams buildHttpParams() {
        DfttDefaultParameter parameter = DfttDefaultParameter.getInstance();
        AppLog.logVerboseObject(parameter);
        HttpParams httpParams = new HttpParams();
        // The same device identifier is sent under both ime and imei.
        String imei = parameter.getIme();
        httpParams.put("apptypeid", parameter.getAppTypeId(), new boolean[0]);
        httpParams.put("ime", imei, new boolean[0]);
        httpParams.put("imei", imei, new boolean[0]);
        httpParams.put("appqid", parameter.getAppQid(), new boolean[0]);
        httpParams.put("softtype", parameter.getSoftType(), new boolean[0]);
        httpParams.put("softname", parameter.getSoftName(), new boolean[0]);
        httpParams.put("ver", AppUtils.getVersionName(getApplication()), new boolean[0]);
        httpParams.put("os", "Android", new boolean[0]);
        httpParams.put("osver", DeviceUtils.getOsVersion(), new boolean[0]);
        httpParams.put("deviceid", parameter.getDeviceId(), new boolean[0]);
        httpParams.put("appver", getVersionCode(getApplication()), new boolean[0]);
        httpParams.put("device", parameter.getDevice(), new boolean[0]);
        httpParams.put("position", parameter.getPosition(), new boolean[0]);
        AppLog.logVerboseObject(httpParams);

        return httpParams;
    }

    /**
     * 释放所有引用
     */
    public static void release() {
        CoreApplication.reserved().clearAll();
    }
    public static Application getApplication(){
        return CoreApplication.reserved().getApplication();
    }
    public static JsonConverter getJsonHelper(){
        return ActivityDispatcher.getInstance().getConverter();
    }

    public static String getChannel(Context context){
        // A null context yields null; a missing or empty channel yields AppConfig.fallbackBrand.
        if(context==null)return null;
        String channel ="";
        ChannelInfo channelInfo = ChannelReader.read(context);
        if (channelInfo != null) {// 获取渠道号
            channel = channelInfo.getChannelName();
        }
        channel= (StringUtils.isEmpty(channel)) ? AppConfig.fallbackBrand : channel;
        return channel;
    }
    public static String getVersionCode(Context context) {
        String version = "";
        StringBuilder sb = new StringBuilder();
        // Each dot-separated part of the version name becomes an int padded to at least two
        // digits; e.g. 1.2.10 gives 01, 02 and 10, returning 010210.
        String[] versionStr = StringUtils.split(AppUtils.getVersionName(context), ".");
        for (String temp : versionStr) {
            // The default 0 passed here is used for a part that cannot be parsed.
            int num = DateUtils.parseIntOrDefault(temp, 0);
            sb.append(String.format("%1$02d", num));
        }
        version = sb.toString();
        return version;
    }
}

/*
 * Builds and posts two launch statistics payloads: an install-or-upgrade report, sent only when
 * the version helper says the installed version is not up to date, and a user activity report,
 * sent on every call. Both take shared device and app identifiers from the DfttDefaultParameter
 * singleton and fill fields they have no value for with the literal string "null". Each posts
 * through the ServerApi singleton with the caller's context hash code as the request id, and the
 * result listeners ignore the outcome.
 */
package com.melrivik.suixingou.business.statistics.report;

import android.content.Context;
import android.support.annotation.Nullable;

import com.gx.easttv.core_framework.common.net.DfttDefaultParameter;
import com.gx.easttv.core_framework.common.net.TimeSyncManager;
import com.gx.easttv.core_framework.common.net.listener.SimpleResultListener;
import com.gx.easttv.core_framework.utils.DeviceUtils;
import com.gx.easttv.core_framework.utils.ObjectUtils;
import com.melrivik.core.common.util.NetworkUtils;
import com.melrivik.core.sdk.MelrivikSdk;
import com.melrivik.suixingou.business.manager.UserManager;
import com.melrivik.suixingou.business.netapi.ServerApi;
import com.melrivik.suixingou.common.util.AppPrefs;
import com.melrivik.suixingou.common.util.AppVersionHelper;
import com.melrivik.suixingou.serverbean.ServerStateAndMsg;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Response;

public class AppLaunchReporter {

    /**
     * Returns without sending anything on a null context. This method writes no preference itself,
     * so it reports again on each call for as long as the helper says the version is not up to
     * date.
     */
    public static void reportAppOpen(Context context) {
        if (ObjectUtils.isNull(context)) {
            return;
        }

        if (!AppVersionHelper.isUpToDate(context)) { /* 非最新版本 */
            // The default of true means a missing key counts as a first open. The force flag
            // defaults to false, which maps to a passive update.
            boolean newUserFlag = AppPrefs.getBoolean(context, "com_cyralin_melrivik_app_first_open", true);  //是否未安装过APP
            boolean forceFlag = AppPrefs.getBoolean(context, "com_cyralin_melrivik_statistics_app_update_force", false); //是否强制升级
            String upVersionName = AppVersionHelper.getUpVersionName(context);
            String versionName = AppVersionHelper.getVersionName(context);

            DfttDefaultParameter defaultParameter = DfttDefaultParameter.getInstance();
            String coverInstall; // 是否覆盖安装 0:新安装，1:覆盖安装
            String force; // 更新方式 0:被动升级，1:强制升级
            // Example: a first open sends coverinstall "0", force "-1" and updatever "null", which
            // replaces the real previous version name. An existing user with the force flag set
            // sends "1", "1" and the name from getUpVersionName.
            if (newUserFlag) {
                coverInstall = "0";
                force = "-1";
                upVersionName = "null";
            } else {
                coverInstall = "1";
                force = forceFlag ? "1" : "0";
            }

            // LinkedHashMap keeps insertion order, so iterating the map yields the fields in the
            // order they are listed here.
            Map<String, String> parameters = new LinkedHashMap<>();
            parameters.put("ime", defaultParameter.getIme());
            parameters.put("appqid", defaultParameter.getAppQid());
            parameters.put("softtype", defaultParameter.getSoftType());
            parameters.put("softname", defaultParameter.getSoftName());
            parameters.put("ver", versionName);
            parameters.put("os", "Android");
            parameters.put("osver", DeviceUtils.getOsVersion());
            parameters.put("deviceid", defaultParameter.getDeviceId());
            parameters.put("appver", MelrivikSdk.getVersionCode(context));
            parameters.put("yueyu", "0");
            parameters.put("apptypeid", defaultParameter.getAppTypeId());
            parameters.put("coverinstall", coverInstall); // 是否覆盖安装 0:新安装，1:覆盖安装
            parameters.put("device", defaultParameter.getDevice());
            parameters.put("force", force); // 更新方式 0:被动升级，1:强制升级
            parameters.put("upgradeby", "-1");
            parameters.put("updatever", upVersionName); // 如果为新安装，则为“null”
            parameters.put("wakeway", "null");
            parameters.put("appinfo", TimeSyncManager.getInstance().buildNetworkInfo(context));
            parameters.put("upgradeby02", "null"); // 升级备用字段

            // The request id is the context's hash code, so the context must be the caller's live
            // instance. The listener does nothing with the result or the response.
            ServerApi.getInstance().postMapRequest(context.hashCode(), parameters, new SimpleResultListener<ServerStateAndMsg, String>() {
                @Override
                public void onResult(String s, ServerStateAndMsg serverStateAndMsg, @Nullable Response response) {
                }
            });
        }
    }

    /**
     * Sends on every call unless the context is null. There is no version check here, unlike
     * reportAppOpen.
     */
    public static void reportUserActivity(Context context) {
        if (ObjectUtils.isNull(context)) {
            return;
        }
        DfttDefaultParameter defaultParameter = DfttDefaultParameter.getInstance();

        LinkedHashMap<String, String> parameters = new LinkedHashMap<>();
        parameters.put("ime", defaultParameter.getIme());
        parameters.put("appqid", defaultParameter.getAppQid());
        parameters.put("softtype", defaultParameter.getSoftType());
        parameters.put("softname", defaultParameter.getSoftName());
        parameters.put("ver", AppVersionHelper.getVersionName(context));
        parameters.put("os", "Android");
        parameters.put("osver", DeviceUtils.getOsVersion());
        // The account id comes from the UserManager singleton, so it reflects whoever is signed in
        // when this runs.
        parameters.put("ttaccid", UserManager.getInstance().getAccountId());
        parameters.put("loginname", "null");
        parameters.put("deviceid", defaultParameter.getDeviceId());
        parameters.put("appver", MelrivikSdk.getVersionCode(context));
        parameters.put("yueyu", "0");
        parameters.put("device", defaultParameter.getDevice());
        parameters.put("mobile", "null");
        parameters.put("position", "null");
        parameters.put("iswifi", NetworkUtils.getNetworkType(context,"null"));
        // Current time in whole seconds, truncated by integer division. For example, 12345678 ms
        // becomes "12345".
        parameters.put("localtime", "" + System.currentTimeMillis()/1000L);
        parameters.put("wakeway", "null");
        parameters.put("citypos", "null");
        parameters.put("sublocal", "null");
        parameters.put("hispos", "null");
        parameters.put("openway", "null");
        parameters.put("registid", "null");
        parameters.put("appinfo", TimeSyncManager.getInstance().buildNetworkInfo(context));
        parameters.put("opentype", "null");
        parameters.put("diftime", "null");
        parameters.put("gexiangid", "null");
        parameters.put("auxiliary", "null"); //备用字段

        // Posts through postAltRequest rather than the postMapRequest used for the launch report,
        // and the result is ignored here as well.
        ServerApi.getInstance().postAltRequest(context.hashCode(), parameters, new SimpleResultListener<ServerStateAndMsg, String>() {
            @Override
            public void onResult(String s, ServerStateAndMsg serverStateAndMsg, @Nullable Response response) {
            }
        });
    }
}

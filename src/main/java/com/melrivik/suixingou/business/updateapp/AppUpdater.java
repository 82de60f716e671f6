/*
 * Checks a remote config endpoint for a newer Android build and, when one exists, shows the update
 * dialog. checkUpdate builds an UpdateAppManager wired to UpdateAppHttpUtil for network and
 * download work, then hands it an UpdateCallback. That callback's parseJson turns the response
 * into an UpdateApp and also stores the force-update flag in AppPrefs. hasNewApp then opens the
 * dialog.
 */
package com.melrivik.suixingou.business.updateapp;

import android.app.Activity;

import com.gx.easttv.core_framework.utils.common.NumberUtils;
import com.gx.easttv.core_framework.utils.text.StringUtils;
import com.gx.easttv.core_framework.utils.AppUtils;
import com.gx.easttv.core_framework.log.AppLog;
import com.melrivik.core.common.util.ValidateUtils;
import com.melrivik.core.common.widget.toastcompat.helper.ToastHelper;
import com.melrivik.core.common.widget.update_app.UpdateApp;
import com.melrivik.core.common.widget.update_app.UpdateAppManager;
import com.melrivik.core.common.widget.update_app.UpdateCallback;
import com.melrivik.core.common.widget.update_app.listener.ExceptionHandler;
import com.melrivik.core.common.widget.update_app.listener.UpdateAppListener;
import com.melrivik.core.sdk.CoreSdk;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.common.net.ApiUrls;
import com.melrivik.suixingou.common.util.AppPrefs;
import com.melrivik.suixingou.common.util.CommodityUtils;
import com.melrivik.suixingou.serverbean.ServerCloudControl;

import java.util.HashMap;

public class AppUpdater {

    public static void checkUpdate(final Activity activity) {
        String updateUrl = ApiUrls.configUrl;
        // Without an activity there is nothing to show a dialog on, and without a config URL there
        // is nothing to query, so the check is skipped silently.
        if (ValidateUtils.isEmpty(activity) || StringUtils.isEmpty(updateUrl)) {
            return;
        }
        // No extra request parameters are sent; UpdateAppHttpUtil still strips any "version" key
        // before sending.
        HashMap<String, String> params = new HashMap<>();

        new UpdateAppManager.Builder()
                .setActivity(activity)
                .setHttpManager(new UpdateAppHttpUtil())
                .setUpdateUrl(updateUrl)
                .setExceptionHandler(new ExceptionHandler() {
                    @Override
                    public void onException(Exception exp) {
                        // Failures inside the update manager are only printed, so the user sees
                        // nothing.
                        exp.printStackTrace();
                    }
                })
                .setPost(true)
                .setParams(params)
                .setThemeColor(-1226151) // 主题色
                .setUpdateAppListener(new UpdateAppListener() {
                    @Override
                    public void onUpdateApp(UpdateApp update) {
                        AppLog.logVerboseObject(update);
                    }
                })
                .build()
                .checkNewApp(new UpdateCallback() {
                    @Override
                    protected UpdateApp parseJson(String httpResponse) {
                        // If the response lacks map or map.androidVer, this UpdateApp is returned
                        // with none of its fields set.
                        UpdateApp updateApp = new UpdateApp();
                        ServerCloudControl vo = CoreSdk.getJsonHelper().fromJson(httpResponse, ServerCloudControl.class);
                        if (!ValidateUtils.isEmpty(vo) && !ValidateUtils.isEmpty(vo.map)
                                && !ValidateUtils.isEmpty(vo.map.androidVer)) {
                            ServerCloudControl tmpVo = vo.map;
                            ServerCloudControl data = vo.map.androidVer;
                            // Example: installed version code 12 and verCode "15" gives 12 < 15,
                            // so an update is offered; a verCode of "abc" parses to the default 0,
                            // so no update is ever offered.
                            int versionPacket = AppUtils.getVersionCode(CommodityUtils.getAppContext());
                            updateApp.setOriginJson(httpResponse)
                                    .setUpdate(versionPacket < NumberUtils.toLong(data.verCode, 0L)?true:false)
                                    .setNewVersion(data.verCode)
                                    .setApkFileUrl(data.downLink)
                                    .setConstraint(StringUtils.equals("1", tmpVo.force))
                                    .setUpdateLog(tmpVo.forceMsg);

                            // The force flag is persisted on every parsed response, so a later "0"
                            // clears an earlier "1".
                            AppPrefs.putBoolean(activity, "com_cyralin_melrivik_statistics_app_update_force",
                                    StringUtils.equals("1", tmpVo.force));
                        }
                        return updateApp;
                    }

                    @Override
                    protected void hasNewApp(UpdateApp updateApp, UpdateAppManager updateAppManager) {
                        // The dialog reads the constraint and update log set in parseJson above.
                        updateAppManager.showUpdateDialog();
                    }

                    @Override
                    public void onAfter() {
                    }

                    @Override
                    public void onBefore() {

                    }

                    @Override
                    protected void onUpdating() {
                        // Shown when the user triggers an update while a download is already under
                        // way.
                        ToastHelper.show(activity, activity.getString(R.string.update_running));
                    }

                    @Override
                    public void noNewApp(String errorMsg) {

                    }
                });
    }

}

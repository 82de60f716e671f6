/*
 * Persists the SdkConfig identity fields as a single JSON string in preferences and restores them
 * into the singleton. saveConfig takes a snapshot that also includes the origin qid, which
 * SdkConfig.encodeAppQid stores under its own key. loadConfig fills only fields that are blank, so
 * values set in code take priority over stored ones.
 */
package com.melrivik.core.cache;

import android.content.Context;

import com.gx.easttv.core_framework.log.AppLog;
import com.gx.easttv.core_framework.utils.text.StringUtils;
import com.melrivik.core.common.util.PrefKeys;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigStore {

    public static void saveConfig(Context context, SdkConfig sdkConfig) {
        // A null context or config makes the call a no-op.
        if (context == null || sdkConfig == null) return;
        try {
            // The origin qid comes from its separate preference key, not from sdkConfig.
            String appQidOrigin = PrefKeys.getString( context, "com_gx_dfttsdk_components_config_appqid_origin");
            JSONObject jsonObject = new JSONObject();
            // JSONObject.put with a null value adds no key, so unset fields are left out and later
            // read back by optString as "".
            jsonObject.put("com_gx_dfttsdk_components_config_appid", sdkConfig.getAppId());
            jsonObject.put("com_gx_dfttsdk_components_config_appkey", sdkConfig.getAppKey());
            jsonObject.put("com_gx_dfttsdk_components_config_appqid", sdkConfig.getAppQid());
            jsonObject.put("com_gx_dfttsdk_components_config_appqid_origin", appQidOrigin);
            jsonObject.put("com_gx_dfttsdk_components_config_adsqid", sdkConfig.getAdsQid());
            jsonObject.put("com_gx_dfttsdk_components_config_apptypeid", sdkConfig.getAppTypeId());
            jsonObject.put("com_gx_dfttsdk_components_config_softname", sdkConfig.getSoftName());
            jsonObject.put("com_gx_dfttsdk_components_config_softtype", sdkConfig.getSoftType());
            String sdkConfigStr = jsonObject.toString();
            AppLog.logWarnObject("dfttSdkNewsConfig>>"+sdkConfigStr);
            // Each save replaces the whole stored string.
            PrefKeys.putString( context, "com_gx_dfttsdk_core_components_bridge_cache_sdk_config", sdkConfigStr);
        } catch (JSONException e) {
        }
    }

    public static void loadConfig(Context context) {
        // Returns without change on a null context, a blank stored string, or JSON that fails to
        // parse.
        if (context == null) return;
        try {
            String sdkConfigStr = PrefKeys.getString( context, "com_gx_dfttsdk_core_components_bridge_cache_sdk_config");
            if (StringUtils.isEmpty(StringUtils.trim(sdkConfigStr))) return;
            JSONObject jsonObject = new JSONObject(sdkConfigStr);
            SdkConfig sdkConfig = SdkConfig.getInstance();

            // Fill-only-if-blank: appId "abc" set in code with "xyz" stored stays "abc", while a
            // blank appId becomes "xyz". A missing key gives "", so the field stays blank.
            if(StringUtils.isEmpty(StringUtils.trim(sdkConfig.getAppId())))
                sdkConfig.setAppId(jsonObject.optString("com_gx_dfttsdk_components_config_appid"));
            if(StringUtils.isEmpty(StringUtils.trim(sdkConfig.getAppKey())))
                sdkConfig.setAppKey(jsonObject.optString("com_gx_dfttsdk_components_config_appkey"));
            if(StringUtils.isEmpty(StringUtils.trim(sdkConfig.getAppQid())))
                sdkConfig.setAppQid(jsonObject.optString("com_gx_dfttsdk_components_config_appqid"));
            if(StringUtils.isEmpty(StringUtils.trim(sdkConfig.getAdsQid())))
                sdkConfig.setAdsQid(jsonObject.optString("com_gx_dfttsdk_components_config_adsqid"));
            if(StringUtils.isEmpty(StringUtils.trim(sdkConfig.getAppTypeId())))
                sdkConfig.setAppTypeId(jsonObject.optString("com_gx_dfttsdk_components_config_apptypeid"));
            if(StringUtils.isEmpty(StringUtils.trim(sdkConfig.getSoftName())))
                sdkConfig.setSoftName(jsonObject.optString("com_gx_dfttsdk_components_config_softname"));
            if(StringUtils.isEmpty(StringUtils.trim(sdkConfig.getSoftType())))
                sdkConfig.setSoftType(jsonObject.optString("com_gx_dfttsdk_components_config_softtype"));

            AppLog.logInfoObject("dfttSdkNewsConfigStr>>"+sdkConfigStr+"\njsonObject>>"+jsonObject.toString()+"\nsdkonfig>>"+sdkConfig);
        } catch (JSONException e) { }
    }
}

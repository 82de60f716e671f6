/*
 * Singleton SDK configuration that adds a date-suffixed qid kept in preferences. encodeAppQid
 * reuses a stored qid if one exists; otherwise it saves the given qid as the origin and generates
 * a new one. initQid rebuilds the stored qid from a real qid and the recorded install time, then
 * saves the whole config through ConfigStore.
 */
package com.melrivik.core.cache;

import android.app.Application;

import com.gx.dfttsdk.components.config.BaseSdkConfig;
import com.gx.easttv.core_framework.utils.DateFormatter;
import com.gx.easttv.core_framework.utils.ObjectUtils;
import com.gx.easttv.core_framework.utils.lang.DateUtils;
import com.gx.easttv.core_framework.utils.text.StringUtils;
import com.melrivik.core.common.util.PrefKeys;
import com.melrivik.core.sdk.AppConfig;

public class SdkConfig extends BaseSdkConfig {

    private boolean reportEnabled = false;

    public boolean isReportEnabled() {
        return reportEnabled;
    }

    //----singleton-----

    private SdkConfig() {
    }

    private static volatile SdkConfig instance;

    public static SdkConfig getInstance() {
        if (instance == null) {//第一次检查
            synchronized (SdkConfig.class) {// 第二次检查
                if (instance == null) {
                    instance = new SdkConfig();
                }
            }
        }
        return instance;
    }

    public final static String VERSION = "1.4.1";


    @Override
    public String getVersionName() {
        return VERSION;
    }

    @Override
    protected String encodeAppQid(String appQid) {
        // Without a context the argument is returned unchanged. A non-blank stored qid always wins
        // over the argument. On first use, "q" becomes "q" plus today's six-digit yyMMdd.
        String qid = appQid;
        Application app = getContext();
        if (!ObjectUtils.isEmpty(app)) {
            String appqid = PrefKeys.getString( app, "com_cyralin_toutiao_sdk_app_qid");
            if (!StringUtils.isEmpty(StringUtils.trim(appqid))) {
                qid = appqid;
            } else {
                PrefKeys.putString( app, "com_gx_dfttsdk_components_config_appqid_origin", qid);
                // generateQid also records the current time as the install time.
                qid = generateQid(qid, System.currentTimeMillis());
            }
        }
        return qid;
    }

    /**
     * 初始化真实的qid
     */
    public void initQid(String realQid) {
        // Does nothing unless there is a context, a non-blank realQid and a stored install time.
        Application app = getContext();
        if (ObjectUtils.isEmpty(app)) return;
        if (StringUtils.isEmpty(StringUtils.trim(realQid))) return;
        String installTime = PrefKeys.getString( app, "com_gx_dfttsdk_components_config_ainstall_time");
        if (StringUtils.isEmpty(StringUtils.trim(installTime))) return;
        long ts = DateUtils.parseMillis(installTime);
        // The returned suffixed qid is not used here; it is kept only through the preference key
        // written inside generateQid.
        generateQid(realQid, ts);
        setAppQid(realQid, false);
        ConfigStore.saveConfig(app, SdkConfig.getInstance());
    }

    /**
     * 生成qid,在qid后面追加日期
     */
    private String generateQid(String qid, long ts) {
        Application app = getContext();
        if (ObjectUtils.isEmpty(app)) return qid;
        //设置安装首次启动的时间戳
        PrefKeys.putString( app, "com_gx_dfttsdk_components_config_ainstall_time", ts + "");
        // The suffix uses the current time, not ts; ts is only stored as the install time.
        qid = qid + DateFormatter.formatDate(System.currentTimeMillis(), "yyMMdd");
        PrefKeys.putString( app, "com_cyralin_toutiao_sdk_app_qid", qid);
        return qid;
    }

    private Integer channelId = AppConfig.titleColor;

    public Integer getChannelId() {
        return channelId;
    }
}

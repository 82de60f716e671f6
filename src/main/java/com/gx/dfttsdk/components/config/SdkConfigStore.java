/*
 * Process-wide singleton that mirrors the SDK configuration, so any component can read it without
 * holding a BaseSdkConfig. It is created lazily with double-checked locking on a volatile field,
 * and its setters return the same instance for chaining. BaseSdkConfig pushes each value here
 * after normalising it. The store repeats the store-directory fallback and the adsQid
 * lower-casing, so callers that write to it directly get the same results. The enabled flag starts
 * true and changes only through setEnabled.
 */
package com.gx.dfttsdk.components.config;

import android.app.Application;

import com.gx.dfttsdk.components.util.StringUtils;

/**
 * SDK 配置的全局单例
 */
public class SdkConfigStore {

    /**
     * Same default as BaseSdkConfig; used when setStoreDir receives null or an empty string.
     */
    protected String defaultStoreDir = "dftt_sdk";
    protected String storeDir = defaultStoreDir;
    protected boolean debug;

    protected boolean writeErrorToLocal = false;
    private String sdkVersionName = ""; // 只读
    protected Application context;

    protected String appId;
    protected String appKey;
    protected String appQid;
    protected String adsQid;
    protected String appTypeId;
    protected String softName;
    protected String softType;
    protected String currentLibraryPackageName;

    /**
     * Defaults to true; only setEnabled changes it, and BaseSdkConfig never calls it.
     */
    private boolean enabled = true;

    /**
     * Volatile, so a thread that skips the synchronized block still sees a fully constructed
     * instance once the reference is non-null.
     */
    private static volatile SdkConfigStore instance;

    /**
     * Private, so getInstance is the only way to obtain the store.
     */
    private SdkConfigStore() {

    }

    /**
     * The first null check avoids locking once the instance exists. The second, inside the lock,
     * stops two threads that both saw null from each creating an instance.
     */
    public static SdkConfigStore getInstance() {
        if (instance == null) {
            synchronized (SdkConfigStore.class) {
                if (instance == null) {
                    instance = new SdkConfigStore();
                }
            }
        }
        return instance;
    }

    public String getStoreDir() {
        return storeDir;
    }

    public SdkConfigStore setStoreDir(String storeDir) {
        // For example, null or "" gives "dftt_sdk"; any other text is kept as it is.
        this.storeDir = StringUtils.isEmpty(storeDir) ? defaultStoreDir : storeDir;
        return this;
    }

    public boolean isDebug() {
        return debug;
    }

    public SdkConfigStore setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public SdkConfigStore setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public SdkConfigStore setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    public SdkConfigStore setAppQid(String appQid) {
        this.appQid = appQid;
        return this;
    }

    public SdkConfigStore setAppTypeId(String appTypeId) {
        this.appTypeId = appTypeId;
        return this;
    }

    public SdkConfigStore setSoftName(String softName) {
        this.softName = softName;
        return this;
    }

    public SdkConfigStore setSoftType(String softType) {
        this.softType = softType;
        return this;
    }

    public SdkConfigStore setAdsQid(String adsQid) {
        // Null is kept; any other text is lower-cased, for example "XyZ" becomes "xyz".
        this.adsQid = StringUtils.toLowerCase(adsQid);
        return this;
    }

    /**
     * Writes the same field as setDebug, so the two calls are interchangeable.
     */
    public SdkConfigStore setDebugMode(boolean debugMode) {
        this.debug = debugMode;
        return this;
    }

    public SdkConfigStore setWriteErrorToLocal(boolean writeErrorToLocal) {
        this.writeErrorToLocal = writeErrorToLocal;
        return this;
    }

    /**
     * Overwritten by every BaseSdkConfig constructor, so it reflects the most recently built
     * config.
     */
    public SdkConfigStore setSdkVersionName(String sdkVersionName) {
        this.sdkVersionName = sdkVersionName;
        return this;
    }

    public SdkConfigStore setContext(Application context) {
        this.context = context;
        return this;
    }

    public SdkConfigStore setCurrentLibraryPackageName(String currentLibraryPackageName) {
        this.currentLibraryPackageName = currentLibraryPackageName;
        return this;
    }

    public SdkConfigStore setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppQid() {
        return appQid;
    }

    public String getAppTypeId() {
        return appTypeId;
    }

    public String getSoftName() {
        return softName;
    }

    public String getSoftType() {
        return softType;
    }

    public String getAdsQid() {
        return adsQid;
    }

    public Application getContext() {
        return context;
    }

    public boolean isWriteErrorToLocal() {
        return writeErrorToLocal;
    }

    public String getSdkVersionName() {
        return sdkVersionName;
    }

    public String getCurrentLibraryPackageName() {
        return currentLibraryPackageName;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public String toString() {
        // Same label and layout as BaseSdkConfig.toString; the enabled flag is not printed.
        final StringBuilder sb = new StringBuilder("CoreFrameworkDFTTSdkConfig{");
        sb.append("LOCAL_STORE_DIR='").append(defaultStoreDir).append('\'');
        sb.append(", storeDir='").append(storeDir).append('\'');
        sb.append(", debug=").append(debug);
        sb.append(", mContext=").append(context);
        sb.append(", isWriteErrorToLocal=").append(writeErrorToLocal);
        sb.append(", sdkVersionName='").append(sdkVersionName).append('\'');
        sb.append(", appId='").append(appId).append('\'');
        sb.append(", appKey='").append(appKey).append('\'');
        sb.append(", appQid='").append(appQid).append('\'');
        sb.append(", adsQid='").append(adsQid).append('\'');
        sb.append(", appTypeId='").append(appTypeId).append('\'');
        sb.append(", softName='").append(softName).append('\'');
        sb.append(", softType='").append(softType).append('\'');
        sb.append(", currentLibraryPackageName='").append(currentLibraryPackageName).append('\'');
        sb.append('}');
        return sb.toString();
    }
}

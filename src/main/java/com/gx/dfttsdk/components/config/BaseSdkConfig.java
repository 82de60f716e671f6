/*
 * Abstract, chainable settings holder for the SDK. Each setter stores a value in its own field and
 * then copies that same value into the process-wide SdkConfigStore singleton, so code that only
 * reads the store sees what the last configured instance wrote. The constructor gets the
 * subclass's version name through getVersionName and pushes it to the store at once. Values are
 * normalised before the copy: a null or empty store directory falls back to the default, adsQid is
 * lower-cased, and appQid passes through the overridable encodeAppQid hook. The brand and app-name
 * setters are aliases that route through these same setters.
 */
package com.gx.dfttsdk.components.config;

import android.app.Application;

import com.gx.dfttsdk.components.util.StringUtils;

/**
 * 开发者必须继承
 * note: 设置了默认存储路径的地址，每次修改配置都会同步到 SdkConfigStore
 */
public abstract class BaseSdkConfig {

    /**
     * Fallback directory name used whenever setStoreDir receives null or an empty string.
     */
    protected String defaultStoreDir = "dftt_sdk";
    /**
     * Starts equal to the default, so until a setter or subclass assigns it, getStoreDir returns
     * the default name.
     */
    protected String storeDir = defaultStoreDir;
    protected boolean debug; // flag 是否是测试模式

    protected boolean writeErrorToLocal = false; // flag 是否将错误信息写入到本地
    /**
     * Filled once in the constructor from getVersionName and has no setter, so it changes only
     * when a new instance is built.
     */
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
     * 默认渠道；实际渠道由 setBrand 设置
     */
    protected String channelName;
    /**
     * Initialised before the constructor body runs, and shared: every instance of any subclass
     * writes into the same store object.
     */
    private SdkConfigStore configStore = SdkConfigStore.getInstance();

    /**
     * getVersionName runs here, before a subclass's own field initialisers and constructor body.
     * An override must therefore return a value that does not depend on subclass instance fields.
     * Building a second config replaces the version name held in the shared store.
     */
    public BaseSdkConfig() {
        sdkVersionName = getVersionName();
        if (configStore == null) {
            configStore = SdkConfigStore.getInstance();
        }
        configStore.setSdkVersionName(sdkVersionName);
    }

    public String getStoreDir() {
        return storeDir;
    }

    public BaseSdkConfig setStoreDir(String storeDir) {
        // Null or empty input resets to defaultStoreDir; for example, setStoreDir("") leaves both
        // storeDir and the store's copy at "dftt_sdk". The store receives the normalised value,
        // not the raw argument.
        this.storeDir = StringUtils.isEmpty(storeDir) ? defaultStoreDir : storeDir;
        configStore.setStoreDir(this.storeDir);
        return this;
    }

    public boolean isDebug() {
        return debug;
    }

    public BaseSdkConfig setDebug(boolean debug) {
        this.debug = debug;
        configStore.setDebug(this.debug);
        return this;
    }

    public BaseSdkConfig setAppId(String appId) {
        this.appId = appId;
        configStore.setAppId(this.appId);
        return this;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public BaseSdkConfig setAppKey(String appKey) {
        this.appKey = appKey;
        configStore.setAppKey(this.appKey);
        return this;
    }

    public String getAppQid() {
        return appQid;
    }

    public BaseSdkConfig setAppQid(String appQid) {
        // The one-argument form always encodes, so appQid passes through encodeAppQid before it is
        // stored.
        return this.setAppQid(appQid, true);
    }

    /**
     * needSplicing 为 true 时，appQid 先经 encodeAppQid 处理
     *
     * @param appQid
     * @param needSplicing
     * @return
     */
    public BaseSdkConfig setAppQid(String appQid, boolean needSplicing) {
        // With needSplicing false the raw value is kept; in either case the store receives the
        // same final string as this field.
        this.appQid = needSplicing ? encodeAppQid(appQid) : appQid;
        configStore.setAppQid(this.appQid);
        return this;
    }

    /**
     * Hook for subclasses. The base version returns its argument unchanged, so without an override
     * both setAppQid forms store the same text.
     */
    protected String encodeAppQid(String appQid) {
        return appQid;
    }

    public String getAppTypeId() {
        return appTypeId;
    }

    public BaseSdkConfig setAppTypeId(String appTypeId) {
        this.appTypeId = appTypeId;
        configStore.setAppTypeId(this.appTypeId);
        return this;
    }

    public String getSoftName() {
        return softName;
    }

    public BaseSdkConfig setSoftName(String softName) {
        this.softName = softName;
        configStore.setSoftName(this.softName);
        return this;
    }

    public String getSoftType() {
        return softType;
    }

    public BaseSdkConfig setSoftType(String softType) {
        this.softType = softType;
        configStore.setSoftType(this.softType);
        return this;
    }

    public String getAdsQid() {
        return adsQid;
    }

    /**
     * adsQid 统一转为小写保存
     *
     * @param adsQid
     * @return
     */
    public BaseSdkConfig setAdsQid(String adsQid) {
        // Null stays null; for example, "ABC" becomes "abc". The store's own setter lower-cases
        // again, which leaves the value unchanged.
        this.adsQid = StringUtils.toLowerCase(adsQid);
        configStore.setAdsQid(this.adsQid);
        return this;
    }


    public Application getContext() {
        return context;
    }

    public boolean isWriteErrorToLocal() {
        return writeErrorToLocal;
    }

    public BaseSdkConfig setWriteErrorToLocal(boolean writeErrorToLocal) {
        this.writeErrorToLocal = writeErrorToLocal;
        configStore.setWriteErrorToLocal(this.writeErrorToLocal);
        return this;
    }

    public String getSdkVersionName() {
        return sdkVersionName;
    }

    public String getCurrentLibraryPackageName() {
        return currentLibraryPackageName;
    }

    public BaseSdkConfig setContext(Application context) {
        this.context = context;
        configStore.setContext(this.context);
        return this;
    }

    public BaseSdkConfig setCurrentLibraryPackageName(String currentLibraryPackageName) {
        this.currentLibraryPackageName = currentLibraryPackageName;
        configStore.setCurrentLibraryPackageName(this.currentLibraryPackageName);
        return this;
    }

    /**
     * The app and brand settings MelrivikSdk.init copies from AppConfig, under the config fields
     * the SDK reads: app name = softName, env = softType, brand display name = appTypeId, brand
     * app key = appKey, brand suffix = appId, brand (the channel) = appQid, brand alias = adsQid.
     */
    public BaseSdkConfig setAppName(String appName) {
        // Each alias below returns through the matching setter, so overrides of those setters
        // still apply, and setBrand still goes through the encodeAppQid step.
        return setSoftName(appName);
    }

    public BaseSdkConfig setEnvName(String envName) {
        return setSoftType(envName);
    }

    /**
     * Unlike the other setters, this one only sets the local field: nothing is copied into
     * SdkConfigStore, and toString does not print it.
     */
    public BaseSdkConfig setChannelName(String channelName) {
        this.channelName = channelName;
        return this;
    }

    public BaseSdkConfig setBrandDisplayName(String brandDisplayName) {
        return setAppTypeId(brandDisplayName);
    }

    public BaseSdkConfig setBrandAppKey(String brandAppKey) {
        return setAppKey(brandAppKey);
    }

    public BaseSdkConfig setBrandSuffix(String brandSuffix) {
        return setAppId(brandSuffix);
    }

    public BaseSdkConfig setBrand(String brand) {
        return setAppQid(brand);
    }

    public BaseSdkConfig setBrandAlias(String brandAlias) {
        return setAdsQid(brandAlias);
    }

    public SdkConfigStore getConfigStore() {
        return configStore;
    }

    public abstract String getVersionName(); // 模块版本号

    @Override
    public String toString() {
        // The prefix is fixed, so every subclass prints under the same label; defaultStoreDir
        // appears as LOCAL_STORE_DIR and context as mContext.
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

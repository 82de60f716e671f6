/*
 * Holds four per-list switches that AbsListPresenter and RefreshController read: duplicate
 * filtering through the page index, whether ads are loaded, whether the timed full refresh runs,
 * and whether the refresh binder shows request hints. Instances come from create, and the setters
 * return this so calls can be chained.
 */
package com.melrivik.suixingou.common.refresh_load.presenter;

import com.gx.easttv.core_framework.utils.ObjectUtils;

/*
 * 特殊控制
 * */
public class BusinessConfig {
    /*
     * 及用于扩展，只有需要单独设置的部分才需要
     * */
    private boolean filterDuplicateNews = false;//是否交给分页参数过滤新数据
    /**
     * When true, requestPage does not pre-count a callback, so two completions are needed before
     * data is applied.
     */
    private boolean needLoadAds = false;//是否加载广告
    /**
     * When false, RefreshController's startLoad pauses the timer and only finishes the refresh,
     * and load-more completion is not reported.
     */
    private boolean fullRefreshEnable = true;//是否控制刷新的开关逻辑
    /**
     * When false, onRefreshStateUpdate frees the presenter at once without the binder's hint.
     */
    private boolean needCoreShowRequestHint = true;//是否由刷新控件显示请求结果提示

    /**
     * Private, so instances come only from create.
     */
    private BusinessConfig() {

    }

    public static BusinessConfig create() {
        return new BusinessConfig();
    }


    //    是否加载广告
    public BusinessConfig setNeedLoadAds(boolean NeedLoadAds) {
        this.needLoadAds = NeedLoadAds;
        return this;
    }

    public BusinessConfig setFullRefreshEnable(boolean fullRefreshEnable) {
        this.fullRefreshEnable = fullRefreshEnable;
        return this;
    }

    public BusinessConfig setNeedCoreShowRequestHint(boolean needCoreShowRequestHint) {
        this.needCoreShowRequestHint = needCoreShowRequestHint;
        return this;
    }

    public BusinessConfig setFilterDuplicateNews(boolean filterDuplicateNews) {
        this.filterDuplicateNews = filterDuplicateNews;
        return this;
    }

    /*
     * 上面是设置参数
     * 下面是获取参数
     * */
    public boolean isNeedLoadAds() {
        return needLoadAds;
    }

    public boolean isFullRefreshEnable() {
        return fullRefreshEnable;
    }

    public boolean isNeedCoreShowRequestHint() {
        return needCoreShowRequestHint;
    }

    public boolean isFilterDuplicateNews() {
        return filterDuplicateNews;
    }

    /**
     * Overwrites all four switches; a null or empty source leaves them unchanged.
     */
    public void copyFrom(BusinessConfig configuration) {
        if (!ObjectUtils.isEmpty(configuration)) {
            needLoadAds = configuration.isNeedLoadAds();
            fullRefreshEnable = configuration.isFullRefreshEnable();
            needCoreShowRequestHint = configuration.isNeedCoreShowRequestHint();
            filterDuplicateNews = configuration.isFilterDuplicateNews();
        }
    }

    @Override
    public String toString() {
        return "BusinessConfig{" +
                "isNeedLoadAds=" + needLoadAds +
                ", isFullRefreshEnable=" + fullRefreshEnable +
                ", isNeedCoreShowRequestHint=" + needCoreShowRequestHint +
                ", isFilterDuplicateNews=" + filterDuplicateNews +
                '}';
    }
}

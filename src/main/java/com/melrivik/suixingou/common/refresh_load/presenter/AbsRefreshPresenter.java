/*
 * Adds one-time setup and timed auto-refresh to AbsListPresenter. The constructor builds a
 * RefreshController around this presenter, and the LoadController methods forward to it; the
 * controller in turn calls back resetPaging, restoreFromCache and the completion hooks. configure
 * copies a BusinessConfig into the inherited one before the first initialize, which runs checkData
 * and startLoad once. getRefreshHelper lazily binds a RefreshBinder to a SmartRefreshLayout whose
 * header and footer are the core refresh types.
 */
package com.melrivik.suixingou.common.refresh_load.presenter;

import android.view.View;

import com.gx.easttv.core_framework.utils.ObjectUtils;
import com.melrivik.core.common.refresh_load.abs.AbsFooter;
import com.melrivik.core.common.refresh_load.abs.AbsRefreshHeader;
import com.melrivik.core.common.refresh_load.impl.RefreshBinder;
import com.melrivik.core.common.refresh_load.factory.RefreshBinderFactory;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.melrivik.suixingou.common.refresh_load.callback.LoadCompleteListener;
import com.melrivik.suixingou.common.refresh_load.callback.LoadController;
import com.melrivik.suixingou.common.refresh_load.netpageindex.AbsNetPageIndex;
import com.melrivik.suixingou.common.util.CommodityUtils;

/**
 * 刷新、加载更多的逻辑
 * 对刷新时机的控制交给 RefreshController
 */
@SuppressWarnings("unchecked")
public abstract class AbsRefreshPresenter extends AbsListPresenter implements LoadController {
    //----------------------------------常量-------------------------------------------------//

    public static final String SEPARATOR = "_";//用于拼接字符串

    private RefreshController controller;
    /**
     * Set after the first initialize; once it is true, configure ignores its argument.
     */
    private boolean initialized = false;//初始化状态

    private RefreshBinder refreshHelper;

    /**
     * Filled only by updateCacheKey; it stays null unless a subclass overrides createCacheKey.
     */
    private String cacheKey;//缓存的key

    public AbsRefreshPresenter() {
        super();
        controller = new RefreshController(this);
    }

    //----------------------------------公开方法-------------------------------------------------//

    public String updateCacheKey() {
        cacheKey = createCacheKey();
        return cacheKey;
    }


    /*
     * 默认没有缓存的key，由子类提供
     * */
    public String createCacheKey() {
        return null;
    }

    public String joinKeys(String... params) {
        return CommodityUtils.joinWith(SEPARATOR, params);
    }

    /**
     * Works only before initialization. A null config still triggers initialize with the current
     * settings, and after initialization the call does nothing.
     */
    public void configure(BusinessConfig config) {
        //只在初始化之前生效，传入的配置会复制到内部对象
        if (!initialized) {
            BusinessConfig copyBusinessConfig = getBusinessConfig();

            if (!ObjectUtils.isEmpty(config)) {
                copyBusinessConfig.copyFrom(config);
            }
            initialize();
        }
    }

    /*
     * 只初始化一次
     * */
    public void initialize() {
        if (!initialized) {
            checkData();
            startLoad();
            initialized = true;
        }
    }

    @Override
    public RefreshBinder getRefreshHelper() {
        //第一次获取时创建并绑定刷新控件
        if (ObjectUtils.isEmpty(refreshHelper)) {
            // Returns null without caching when the view is missing or the layout's header or
            // footer is not an AbsRefreshHeader or AbsFooter, so a later call tries again. A view
            // of any other type gets an unbound binder, and that binder is cached.
            RefreshBinder helper = RefreshBinderFactory.create();
            //判空
            View view = getView();
            if (view == null) {
                return null;
            }
            //通过instanceof 来判断给哪个 view
            if (view instanceof SmartRefreshLayout) {
                SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) view;

                RefreshHeader refreshHeader = smartRefreshLayout.getRefreshHeader();
                RefreshFooter refreshFooter = smartRefreshLayout.getRefreshFooter();
                if (refreshHeader == null || !(refreshHeader instanceof AbsRefreshHeader)) {
                    return null;
                }

                if (refreshFooter == null || !(refreshFooter instanceof AbsFooter)) {
                    return null;
                }
                helper.bindViews(smartRefreshLayout, (View) refreshHeader, (View) refreshFooter);

            }
            refreshHelper = helper;
        }
        return refreshHelper;
    }
    //下面的是仅仅作用于刷新数据的控制

    @Override
    public void startLoad() {
        // This and the LoadController methods below forward to the controller when one exists.
        if (!ObjectUtils.isEmpty(controller)) {
            controller.startLoad();


        }

    }

    @Override
    public void resumeLoading() {
        if (!ObjectUtils.isEmpty(controller)) {
            controller.resumeLoading();
        }

    }

    @Override
    public void pauseLoading() {
        if (!ObjectUtils.isEmpty(controller)) {
            controller.pauseLoading();
        }

    }

    @Override
    public void checkLoadEnd() {
        //记录当前是否已有数据
        AbsNetPageIndex pageIndex = getPageIndex();
        // Records whether anything is on screen before the controller decides whether to finish
        // the refresh.
        if (!ObjectUtils.isEmpty(pageIndex)) {
            pageIndex.setHasShow(!ObjectUtils.isEmpty(getDataList()));
        }
        if (!ObjectUtils.isEmpty(controller)) {
            controller.checkLoadEnd();

        }
    }

    @Override
    public void cancelLoad() {
        if (!ObjectUtils.isEmpty(controller)) {
            controller.cancelLoad();
        }

    }

    @Override
    public void stopLoading() {
        if (!ObjectUtils.isEmpty(controller)) {
            controller.stopLoading();
        }

    }

    @Override
    public void restartLoad() {
        if (!ObjectUtils.isEmpty(controller)) {
            controller.restartLoad();
        }

    }

    @Override
    public void onTagChanged() {
        if (!ObjectUtils.isEmpty(controller)) {
            controller.onTagChanged();
        }

    }

    /**
     * Empty hooks that RefreshController calls when a load-more or a refresh finishes, before it
     * notifies its complete listener.
     */
    @Override
    public void onLoadMoreComplete() {

    }

    @Override
    public void onRefreshComplete() {

    }

    /**
     * Stored in the controller, which notifies it after this presenter's own completion hooks.
     */
    public void setLoadCallback(LoadCompleteListener listener) {
        if (controller != null) {
            controller.setCompleteListener(listener);
        }
    }

    /**
     * The controller writes the flag into the business config and then resumes or pauses its
     * timer.
     */
    @Override
    public void setAutoRefresh(boolean isAutoRefresh) {
        if (controller != null) {
            controller.setAutoRefresh(isAutoRefresh);
        }
    }


}

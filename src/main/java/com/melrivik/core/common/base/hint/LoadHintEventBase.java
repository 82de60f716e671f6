/*
 * View base that shows loading, placeholder, error, empty or content states over a target through
 * a lazily created LoadHintManager, and exposes the shared EventCarrier instance and the default
 * EventBus. Subclasses supply the target and config by overriding getHintTarget and
 * getLoadHintConfig; while either returns null, as the defaults do, or the host context is empty,
 * every show call does nothing. releaseLoadHint drops the manager so the next show call builds a
 * fresh one. The four sticky subscriber methods are empty hooks, one per EventBus thread mode.
 */
package com.melrivik.core.common.base.hint;

import android.view.View;

import com.gx.easttv.core.common.infrastructure.expansion.base.BaseView;
import com.gx.easttv.core_framework.utils.ObjectUtils;
import com.melrivik.core.common.base.EventCarrier;
import com.melrivik.core.common.loadhintimpl.LoadHintManager;
import com.melrivik.core.common.loadhintimpl.config.LoadHintConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 展示 加载、失败、空视图的基本封装
 */
public class LoadHintEventBase<T> extends BaseView<T> implements LoadHintManager.OnWrapperReloadListener {
    private static final String TAG = LoadHintEventBase.class.getSimpleName();
    protected EventCarrier appEvent;
    protected EventBus eventBus;
    private LoadHintManager loadHintManager;

    public LoadHintEventBase() {
        this.appEvent = EventCarrier.getInstance();
        this.eventBus = EventBus.getDefault();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    public void onEvent(EventCarrier event) {
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMainEvent(EventCarrier event) {
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.BACKGROUND)
    public void onBackgroundEvent(EventCarrier event) {

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.ASYNC)
    public void onAsyncEvent(EventCarrier event) {
    }

    public EventCarrier getAppEvent() {
        return appEvent;
    }

    public EventBus getEventBus() {
        return eventBus;
    }

    public Object getHintTarget() {
        return null;
    }

    public LoadHintConfig getLoadHintConfig() {
        return null;
    }

    private LoadHintManager ensureLoadHintManager() {
        // A manager is reused only while it is ready; one that failed to attach or was released is
        // replaced on this call.
        if (isLoadHintShowing()) {
            return loadHintManager;
        }

        final Object target = getHintTarget();
        final LoadHintConfig loadHintConfig = getLoadHintConfig();

        if (ObjectUtils.isEmpty(getHostContext()) || ObjectUtils.isEmpty(target) || ObjectUtils.isEmpty(loadHintConfig)) {
            return null;
        }

        loadHintManager = LoadHintManager.create();
        loadHintManager.attach(getHostContext(), target, loadHintConfig, this);
        return loadHintManager;
    }

    @Override
    public void onReload(@LoadHintManager.AReloadType int type, View view) {

    }

    public void releaseLoadHint() {
        if (isLoadHintShowing()) {
            loadHintManager.clear();
        }
        // Nulling after clear makes ensureLoadHintManager build a new manager on the next show
        // call.
        loadHintManager = null;
    }

    public boolean isLoadHintShowing() {
        // True means the manager is attached and ready, not that a hint view is currently on
        // screen.
        return !ObjectUtils.isEmpty(loadHintManager) && loadHintManager.isReady();
    }

    public void showLoading() {
        ensureLoadHintManager();
        // Skipped silently when no manager could be created.
        if (isLoadHintShowing()) {
            loadHintManager.showLoading();
        }
    }

    public void showPlaceholder() {
        ensureLoadHintManager();
        if (isLoadHintShowing()) {
            loadHintManager.showPlaceholder();
        }
    }

    public void showError() {
        ensureLoadHintManager();
        if (isLoadHintShowing()) {
            loadHintManager.showError();
        }
    }

    public void showEmpty() {
        ensureLoadHintManager();
        if (isLoadHintShowing()) {
            loadHintManager.showEmpty();
        }
    }

    public void showContent() {
        ensureLoadHintManager();
        if (isLoadHintShowing()) {
            loadHintManager.showContent();
        }
    }
}

/*
 * Presenter base for fragments that holds an event bus and four sticky EventCarrier subscriber
 * hooks. It also holds a lazily created LoadHintManager that switches the target between loading,
 * placeholder, error and content states. Subclasses supply the target and config by overriding
 * getLoadHintTarget and getLoadHintConfig. Until both are non-null and a context exists, every
 * show method does nothing. onRelease clears the manager. isFragmentInvalid lets presenter code
 * check that the attached fragment is still usable before it touches it.
 */
package com.melrivik.core.common.base._activity_fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.gx.easttv.core.common.infrastructure.expansion._activity_fragment.FragmentExpansion;
import com.gx.easttv.core_framework.utils.ObjectUtils;
import com.melrivik.core.common.base.EventCarrier;
import com.melrivik.core.common.loadhintimpl.LoadHintManager;
import com.melrivik.core.common.loadhintimpl.config.LoadHintConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoadHintBeamFragment<T> extends FragmentExpansion<T> implements LoadHintManager.OnWrapperReloadListener {
    private static final String TAG = LoadHintBeamFragment.class.getSimpleName();

    /**********************Event*************************/
    protected EventCarrier eventCenter = EventCarrier.getInstance();
    protected EventBus eventBus = EventBus.getDefault();

    /**
     * True when no view is attached, when the view is not a BaseFragment, or when that fragment
     * reports isInvalid.
     */
    protected boolean isFragmentInvalid() {
        T t = getView();
        if (ObjectUtils.isNull(t)) return true;
        if (!(t instanceof BaseFragment)) return true;
        return ((BaseFragment) t).isInvalid();
    }

    @Override
    public void onAttachView(@NonNull T t, Bundle savedInstanceState) {
        super.onAttachView(t, savedInstanceState);
    }

    @Override
    public void onStartLoad() {
        super.onStartLoad();
    }

    /**
     * Empty by default; subclasses override it to react to visibility changes.
     */
    protected void onVisibilityChanged(boolean visible) {

    }

    @Override
    public void onDetachView() {
        super.onDetachView();
    }

    @Override
    public void onRelease() {
        // Releases the manager before super.onRelease; a later show call would build a new one if
        // target and config are still available.
        releaseLoadHint();

        super.onRelease();
    }

    /**
     * Sticky subscriber: once registered, it also receives the last posted EventCarrier, on the
     * posting thread. The three methods below differ only in thread mode: main, background and
     * async.
     */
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

    /**
     * Defaults to true; subclasses return false to turn events off.
     */
    protected boolean isEventEnabled() {
        return true;
    }

    /**
     * Defaults to false; subclasses return true to turn caching on.
     */
    protected boolean isCacheEnabled() {
        return false;
    }

    /***********************LoadHint************************/
    private LoadHintManager loadHintManager;

    public EventCarrier getEventCenter() {
        return this.eventCenter;
    }

    public EventBus getEventBus() {
        return this.eventBus;
    }

    /**
     * Subclasses override it to return the object the manager wraps; the default null keeps load
     * hints off.
     */
    public Object getLoadHintTarget() {
        return null;
    }

    /**
     * Subclasses override it to supply the hint configuration; the default null keeps load hints
     * off.
     */
    public LoadHintConfig getLoadHintConfig() {
        return null;
    }

    // Creates the manager lazily once a context, target and config are available.
    private LoadHintManager ensureLoadHintManager() {
        LoadHintManager localLoadHintManager = null;
        // An existing manager is reused only while it reports ready; otherwise a new one is
        // created and replaces the old reference.
        if (hasLoadHint()) {
            localLoadHintManager = loadHintManager;
        } else {
            Object loadHintTarget = getLoadHintTarget();
            LoadHintConfig loadHintConfig = getLoadHintConfig();

            if (!ObjectUtils.isNull(getContext()) && !ObjectUtils.isNull(loadHintTarget) && !ObjectUtils.isNull(loadHintConfig)) {
                loadHintManager = LoadHintManager.create();
                // Passing this as the listener routes reloads from the hint views to onReload.
                loadHintManager.attach(getContext(), loadHintTarget, loadHintConfig, this);

                localLoadHintManager = loadHintManager;
            }
        }
        return localLoadHintManager;
    }

    @Override
    public void onReload(@LoadHintManager.AReloadType int reloadType, View view) {

    }

    public void releaseLoadHint() {
        // clear runs only on a ready manager, but the reference is dropped in every case.
        if (hasLoadHint()) {
            loadHintManager.clear();
        }
        loadHintManager = null;
    }

    public boolean hasLoadHint() {
        return !ObjectUtils.isNull(loadHintManager) && loadHintManager.isReady();
    }

    public void showLoading() {
        // Ensuring first lets the first show call create the manager before hasLoadHint is
        // checked.
        ensureLoadHintManager();

        if (hasLoadHint()) {
            loadHintManager.showLoading();
        }
    }

    public void showEmpty() {
        ensureLoadHintManager();

        if (hasLoadHint()) {
            loadHintManager.showPlaceholder();
        }
    }

    public void showError() {
        ensureLoadHintManager();

        if (hasLoadHint()) {
            loadHintManager.showError();
        }
    }

    /**
     * Network errors use the manager's showEmpty, while showEmpty above maps to showPlaceholder.
     */
    public void showNetworkError() {
        ensureLoadHintManager();

        if (hasLoadHint()) {
            loadHintManager.showEmpty();
        }
    }

    public void showContent() {
        ensureLoadHintManager();

        if (hasLoadHint()) {
            loadHintManager.showContent();
        }
    }
}

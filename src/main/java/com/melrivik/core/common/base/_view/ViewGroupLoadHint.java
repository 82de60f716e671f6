/*
 * View expansion for ViewGroups with an event bus, four sticky subscriber hooks and a shown flag
 * kept by onViewShown and onViewHidden. It also builds a LoadHintManager lazily from the target
 * and config that subclasses return. Every show, hide and state method first tries to create the
 * manager and acts only if it is ready, so with the default null target or config they all do
 * nothing. releaseLoadHint clears the manager and drops the reference, and a later call can build
 * a new one.
 */
package com.melrivik.core.common.base._view;

import android.view.View;
import android.view.ViewGroup;

import com.gx.easttv.core.common.infrastructure.expansion._view.ViewExpansion;
import com.gx.easttv.core_framework.utils.ObjectUtils;
import com.melrivik.core.common.base.EventCarrier;
import com.melrivik.core.common.loadhintimpl.LoadHintManager;
import com.melrivik.core.common.loadhintimpl.config.LoadHintConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ViewGroupLoadHint<T extends ViewGroup> extends ViewExpansion<T> implements LoadHintManager.OnWrapperReloadListener {
    private static final String TAG = ViewGroupLoadHint.class.getSimpleName();

    /*******************************Event***********************************/

    protected EventCarrier eventCenter = EventCarrier.getInstance();
    protected EventBus eventBus = EventBus.getDefault();

    /**
     * Returns true when no view is attached; otherwise it returns the current shown flag.
     */
    protected boolean isViewInvalid() {
        ViewGroup group = (ViewGroup) getView();
        if (ObjectUtils.isNull(group)) return true;
        if (!(group instanceof ViewGroup)) return true;
        return shown;
    }

    /**
     * False until onViewShown; onViewHidden sets it back to false.
     */
    private boolean shown = false;

    @Override
    public void onViewHidden() {
        super.onViewHidden();
        shown = false;
    }

    @Override
    public void onViewShown() {
        super.onViewShown();
        shown = true;
    }

    /**
     * Sticky subscriber delivered on the posting thread; the next three differ only in thread
     * mode, and all four bodies are empty.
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

    public EventCarrier getEventCenter() {
        return this.eventCenter;
    }

    public EventBus getEventBus() {
        return this.eventBus;
    }

    /*******************************LoadHint***********************************/
    private LoadHintManager loadHintManager;

    /**
     * The default null keeps every load-hint call inactive; subclasses return the object the
     * manager wraps.
     */
    public Object getLoadHintTarget() {
        return null;
    }

    /**
     * The default null also keeps load hints off until a subclass supplies a config.
     */
    public LoadHintConfig getLoadHintConfig() {
        return null;
    }

    // Creates the manager lazily once a context, target and config are available.
    private LoadHintManager ensureLoadHintManager() {
        LoadHintManager localLoadHintManager = null;
        // A manager that is not ready is replaced by a new one rather than reused.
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
        // clear runs only on a ready manager, but the field is nulled in every case.
        if (hasLoadHint()) {
            loadHintManager.clear();
        }
        loadHintManager = null;
    }

    public boolean hasLoadHint() {
        // Requires both a manager and that it reports ready.
        return !ObjectUtils.isNull(loadHintManager) && loadHintManager.isReady();
    }

    public void showLoading() {
        // Ensuring first lets the first call create the manager before hasLoadHint is checked.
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

    public void showNetworkError() {
        ensureLoadHintManager();

        if (hasLoadHint()) {
            // Network errors map to the manager's showEmpty, while showEmpty above maps to
            // showPlaceholder.
            loadHintManager.showEmpty();
        }
    }

    public void showContent() {
        ensureLoadHintManager();

        if (hasLoadHint()) {
            loadHintManager.showContent();
        }
    }

    /**
     * The names subclasses call from their own showLoading/showEmpty/... overrides, so these do not
     * go through the overridable methods above.
     */
    public void showLoadingHint() {
        ensureLoadHintManager();

        if (hasLoadHint()) {
            loadHintManager.showLoading();
        }
    }

    public void showLoadingState() {
        // Delegates to showLoadingHint, so both names behave the same.
        showLoadingHint();
    }

    public void showEmptyState() {
        // Same manager call as showEmpty, which is showPlaceholder.
        ensureLoadHintManager();

        if (hasLoadHint()) {
            loadHintManager.showPlaceholder();
        }
    }

    public void showNetworkErrorState() {
        // Same manager call as showNetworkError, which is the manager's showEmpty.
        ensureLoadHintManager();

        if (hasLoadHint()) {
            loadHintManager.showEmpty();
        }
    }

    public void hideLoadingState() {
        // Ending the loading state switches the manager to content.
        ensureLoadHintManager();

        if (hasLoadHint()) {
            loadHintManager.showContent();
        }
    }
}

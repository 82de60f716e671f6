/*
 * Switches a target between loading, placeholder, error, empty and content views. attach checks
 * and stores the context, target and config, builds a LoadHintBuilder holding one callback per
 * state the config defines, and registers the target to get a LoadHintService that does the
 * switching. The show methods route through that service, and reload events from a state view are
 * mapped to a CallbackType code before reaching the OnWrapperReloadListener. clear releases the
 * service and nulls all state, so the instance must be attached again before use.
 */
package com.melrivik.core.common.loadhintimpl;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;

import com.melrivik.core.common.loadhintimpl.config.LoadHintConfig;
import com.melrivik.core.common.loadhintimpl.loadcallback.EmptyCallback;
import com.melrivik.core.common.loadhintimpl.loadcallback.ErrorCallback;
import com.melrivik.core.common.loadhintimpl.loadcallback.LoadingCallback;
import com.melrivik.core.common.loadhintimpl.loadcallback.PlaceholderCallback;
import com.melrivik.core.common.util.ValidateUtils;
import com.melrivik.core.common.widget.loadhint.callback.Callback;
import com.melrivik.core.common.widget.loadhint.core.LoadHintBuilder;
import com.melrivik.core.common.widget.loadhint.core.LoadHintService;

/**
 * 加载、失败、空视图的管理类.
 */
public class LoadHintManager {
    protected Context context;

    private Object target;

    private LoadHintConfig config;

    /**
     * Built once per attach cycle from the config; reset nulls it so the next attach rebuilds it.
     */
    private LoadHintBuilder loadService;
    private LoadHintService loadHelper;
    private OnWrapperReloadListener reloadListener;

    public @interface AReloadType {
    }

    /**
     * Codes passed to OnWrapperReloadListener to say which state view triggered a reload.
     */
    public interface CallbackType {
        int TYPE_LOADING = 1;
        int TYPE_PLACEHOLDER = 2;
        int TYPE_ERROR = 3;
        int TYPE_EMPTY = 4;
    }

    public interface OnWrapperReloadListener {
        void onReload(@AReloadType int type, View view);
    }



    /**
     * 创建对象.
     */
    public static LoadHintManager create() {
        return new LoadHintManager();
    }

    private boolean checkParams(Context context, Object target, LoadHintConfig config) {
        // Fields are written only when all three values pass, so a failed check leaves earlier
        // state untouched.
        if (ValidateUtils.isEmpty(context)
                || ValidateUtils.isEmpty(target)
                || ValidateUtils.isEmpty(config)) {
            return false;
        }

        this.context = context;
        this.target = target;
        this.config = config;
        return true;
    }

    private LoadHintManager() {

    }

    public void attach(Context context, Object target, LoadHintConfig config, LoadHintManager.OnWrapperReloadListener listener) {
        // On failure the call returns before the listener and callbacks are set up.
        if (!checkParams(context, target, config)) {
            return;
        }

        setReloadListener(listener);

        initCallbacks();
    }

    public void clear() {
        reset();
    }

    public boolean isReady() {
        // Unlike isInitialized, which the show methods use, this also requires a config.
        return !ValidateUtils.isEmpty(target)
                && !ValidateUtils.isEmpty(loadService)
                && !ValidateUtils.isEmpty(loadHelper)
                && !ValidateUtils.isEmpty(config);
    }

    private boolean isValidLayoutRes(@LayoutRes int layoutResId, View view) {
        // Id 0 and -1 both count as unset: id 0 with a null view gives false, while id 0 with a
        // non-null view, or any other id, gives true.
        return (layoutResId != 0 && layoutResId != -1) || !ValidateUtils.isEmpty(view);
    }

    private void initCallbacks() {
        // Building is skipped when a service already exists, but the registration below runs on
        // every call.
        if (loadService == null) {
            LoadingCallback loadingCallback = null;
            if (isValidLayoutRes(config.getLoadingLayoutId(), config.getLoadingView())) {
                loadingCallback = new LoadingCallback(config.getLoadingLayoutId(), config.getLoadingView());
            }

            ErrorCallback errorCallback = null;
            if (isValidLayoutRes(config.getErrorLayoutId(), config.getErrorView())) {
                errorCallback = new ErrorCallback(config.getErrorLayoutId(), config.getErrorView());
            }

            EmptyCallback emptyCallback = null;
            if (isValidLayoutRes(config.getEmptyLayoutId(), config.getEmptyView())) {
                emptyCallback = new EmptyCallback(config.getEmptyLayoutId(), config.getEmptyView());
            }

            PlaceholderCallback placeholderCallback = null;
            if (isValidLayoutRes(config.getPlaceholderLayoutId(), config.getPlaceholderView())) {
                placeholderCallback = new PlaceholderCallback(config.getPlaceholderLayoutId(), config.getPlaceholderView());
            }


            // With no state defined there is nothing to register, so loadHelper stays null and the
            // manager stays not ready.
            if (ValidateUtils.isEmpty(loadingCallback) && ValidateUtils.isEmpty(errorCallback)
                    && ValidateUtils.isEmpty(emptyCallback) && ValidateUtils.isEmpty(placeholderCallback)) {
                return;
            }

            LoadHintBuilder.Builder builder = new LoadHintBuilder.Builder();

            if (!ValidateUtils.isEmpty(loadingCallback)) {
                builder.addCallback(loadingCallback);
            }
            if (!ValidateUtils.isEmpty(errorCallback)) {
                builder.addCallback(errorCallback);
            }
            if (!ValidateUtils.isEmpty(emptyCallback)) {
                builder.addCallback(emptyCallback);
            }
            if (!ValidateUtils.isEmpty(placeholderCallback)) {
                // The placeholder becomes the default state only when the config defines one.
                builder.addCallback(placeholderCallback).setDefaultCallback(PlaceholderCallback.class);
            }

            loadService = builder.build();
        }

        if (!ValidateUtils.isEmpty(loadService)) {
            loadHelper = loadService.register(target, new Callback.OnReloadListener() {
                @Override
                public void onReload(View view, Callback callback) {
                    onCallbackReload(view, callback);
                }
            });
        }
    }

    private void onCallbackReload(View view, Callback callback) {
        if(ValidateUtils.isEmpty(reloadListener) || ValidateUtils.isEmpty(callback)) {
            return;
        }

        // -1 marks a callback of none of the four known classes, which is not reported.
        int type = -1;
        if(callback instanceof LoadingCallback) {
            type = CallbackType.TYPE_LOADING;
        } else if(callback instanceof PlaceholderCallback) {
            type = CallbackType.TYPE_PLACEHOLDER;
        } else if(callback instanceof ErrorCallback) {
            type = CallbackType.TYPE_ERROR;
        } else if(callback instanceof EmptyCallback) {
            type = CallbackType.TYPE_EMPTY;
        }

        if(type != -1) {
            reloadListener.onReload(type, view);
        }
    }

    public void showLoading() {
        showCallback(LoadingCallback.class);
    }

    public void showPlaceholder() {
        showCallback(PlaceholderCallback.class);
    }

    public void showError() {
        showCallback(ErrorCallback.class);
    }

    public void showEmpty() {
        showCallback(EmptyCallback.class);
    }

    public void showContent() {
        showSuccess();
    }

    private void showCallback(Class<? extends Callback> callbackClz) {
        // Silently ignored before a successful attach or after clear.
        if (!isInitialized() || ValidateUtils.isEmpty(callbackClz)) {
            return;
        }
        // The content view is restored before the requested state is shown.
        showSuccess();
        loadHelper.showCallback(callbackClz);
    }

    private void showSuccess() {
        if (!isInitialized()) {
            return;
        }
        loadHelper.showSuccess();
    }

    private boolean isInitialized() {
        return !ValidateUtils.isEmpty(target)
                && !ValidateUtils.isEmpty(loadService)
                && !ValidateUtils.isEmpty(loadHelper);
    }

    private void reset() {
        if (loadHelper != null) {
            // The service is released before its reference is dropped; all fields are then nulled
            // so isReady and isInitialized return false.
            loadHelper.release();
        }

        context = null;
        target = null;
        reloadListener = null;

        loadService = null;
        loadHelper = null;
        config = null;
    }

    public void setReloadListener(OnWrapperReloadListener listener) {
        this.reloadListener = listener;
    }
}

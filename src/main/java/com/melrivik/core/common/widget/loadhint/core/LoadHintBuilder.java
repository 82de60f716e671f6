package com.melrivik.core.common.widget.loadhint.core;

import com.melrivik.core.common.widget.loadhint.callback.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * The hint pages of one kind of screen; register wraps a target with them.
 */
public class LoadHintBuilder {

    private final List<Callback> callbacks;
    private final Class<? extends Callback> defaultCallback;

    private LoadHintBuilder(Builder builder) {
        this.callbacks = builder.callbacks;
        this.defaultCallback = builder.defaultCallback;
    }

    /**
     * Wraps target (a View inside a parent, or an Activity, whose content view is wrapped) and shows
     * the default hint, or the content when there is none.
     */
    public LoadHintService register(Object target, Callback.OnReloadListener listener) {
        LoadHintService service = new LoadHintService(target, callbacks, listener);
        if (defaultCallback != null) {
            service.showCallback(defaultCallback);
        } else {
            service.showSuccess();
        }
        return service;
    }

    public static class Builder {
        private final List<Callback> callbacks = new ArrayList<>();
        private Class<? extends Callback> defaultCallback;

        public Builder addCallback(Callback callback) {
            callbacks.add(callback);
            return this;
        }

        public Builder setDefaultCallback(Class<? extends Callback> defaultCallback) {
            this.defaultCallback = defaultCallback;
            return this;
        }

        public LoadHintBuilder build() {
            return new LoadHintBuilder(this);
        }
    }
}

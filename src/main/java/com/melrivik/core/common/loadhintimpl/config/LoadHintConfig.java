/*
 * Holds, per hint state, a layout resource id and a ready-made view, filled in through the nested
 * Builder.
 */
package com.melrivik.core.common.loadhintimpl.config;

import android.support.annotation.LayoutRes;
import android.view.View;

/**
 * An unset id stays 0 and an unset view stays null; LoadHintManager treats a state with both unset
 * as absent and gives it no callback.
 */
public class LoadHintConfig {
    /**
     * 正在加载
     */
    @LayoutRes
    private int loadingLayoutId;
    private View loadingView;

    /**
     * 加载出错
     */
    @LayoutRes
    private int errorLayoutId;
    private View errorView;

    @LayoutRes
    private int emptyLayoutId;
    private View emptyView;

    /**
     * 占位提示.
     */
    @LayoutRes
    private int placeholderLayoutId;

    /**
     * Both an id and a view may be set for one state; LoadHintManager passes both to that state's
     * callback.
     */
    private View placeholderView;

    public int getLoadingLayoutId() {
        return loadingLayoutId;
    }

    public View getLoadingView() {
        return loadingView;
    }

    public int getErrorLayoutId() {
        return errorLayoutId;
    }

    public View getErrorView() {
        return errorView;
    }

    public int getEmptyLayoutId() {
        return emptyLayoutId;
    }

    public View getEmptyView() {
        return emptyView;
    }

    public int getPlaceholderLayoutId() {
        return placeholderLayoutId;
    }

    public View getPlaceholderView() {
        return placeholderView;
    }

    public static class Builder {
        /**
         * Every setter writes into this single instance, and build returns it without copying, so
         * setter calls after build still change the returned config.
         */
        private LoadHintConfig config;

        public Builder() {
            config = new LoadHintConfig();
        }

        public Builder setLoadingLayoutId(int layoutId) {
            config.loadingLayoutId = layoutId;
            return this;
        }

        public Builder setLoadingView(View view){
            config.loadingView = view;
            return this;
        }

        public Builder setErrorLayoutId(int layoutId) {
            config.errorLayoutId = layoutId;
            return this;
        }

        public Builder setErrorView(View view) {
            config.errorView = view;
            return this;
        }

        public Builder setEmptyLayoutId(int layoutId) {
            config.emptyLayoutId = layoutId;
            return this;
        }

        public Builder setEmptyView(View view) {
            config.emptyView = view;
            return this;
        }

        public Builder setPlaceholderLayoutId(int layoutId) {
            config.placeholderLayoutId = layoutId;
            return this;
        }

        public Builder setPlaceholderView(View view) {
            config.placeholderView = view;
            return this;
        }

        /**
         * Calling build twice returns the same object.
         */
        public LoadHintConfig build() {
            return config;
        }
    }
}

/*
 * Presenter base for LoadHintEventBase views, whose onLoadData override does nothing.
 */
package com.melrivik.core.common.base.hint;

import com.gx.easttv.core.common.infrastructure.expansion.base.BasePresenter;

/**
 * 与 {@link LoadHintEventBase} 配套使用的基类
 */
public class LoadHintBase<T extends LoadHintEventBase> extends BasePresenter<T> {

    @Override
    protected void onLoadData() {

    }
}

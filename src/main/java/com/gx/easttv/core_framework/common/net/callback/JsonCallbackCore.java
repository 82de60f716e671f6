/*
 * Request callback whose response type is read from the type argument that its subclass supplies.
 * Its no-argument constructor takes the Context from SdkConfigStore.
 */
package com.gx.easttv.core_framework.common.net.callback;

import android.content.Context;

import com.gx.dfttsdk.components.config.SdkConfigStore;
import com.gx.easttv.core_framework.common.net.help.CommonCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 泛型处理的请求回调，响应类型取自子类声明的泛型参数
 */

public abstract class JsonCallbackCore<T> extends CommonCallback<T> {

    public JsonCallbackCore(Context context) {
        super(context);
    }

    public JsonCallbackCore() {
        this(SdkConfigStore.getInstance().getContext());
    }

    @Override
    public Class<T> getResponseClass() {
        return null;
    }

    @Override
    public Type getResponseType() {
        // Only the immediate parent type is read, so the subclass must extend this class with a
        // concrete type argument, or the cast fails.
        Type superclass = getClass().getGenericSuperclass();
        return ((ParameterizedType) superclass).getActualTypeArguments()[0];
    }
}

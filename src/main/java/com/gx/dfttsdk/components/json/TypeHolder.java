/*
 * Captures a generic type argument at runtime from the anonymous subclass's generic superclass,
 * which survives erasure. For example, new TypeHolder<List<String>>() {}.getType() yields the
 * parameterized type List<String>.
 */
package com.gx.dfttsdk.components.json;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 以匿名子类 new TypeHolder&lt;T&gt;() {} 取得泛型 T 的完整类型
 */
public abstract class TypeHolder<T> {

    private final Type type;

    protected TypeHolder() {
        Type superclass = getClass().getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)) {
            // Reached when a subclass extends TypeHolder raw, leaving no type argument to read.
            throw new IllegalStateException("Missing type parameter.");
        }
        type = ((ParameterizedType) superclass).getActualTypeArguments()[0];
    }

    public Type getType() {
        return type;
    }
}

package com.gx.dfttsdk.components.json;

/**
 * 同 TypeHolder
 */
public abstract class TypeToken<T> extends TypeHolder<T> {
}

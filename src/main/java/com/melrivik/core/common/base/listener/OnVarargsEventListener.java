package com.melrivik.core.common.base.listener;

/**
 * Like OnItemEventListener, but extra may be empty or hold several values.
 */
public interface OnVarargsEventListener<TypeGeneric> {
    /**
     * 对外的回调接口类型，常用的类型
     *
     * @param operationId 事件Id
     * @param data           数据（包括部分数据）
     * @param extra  附加内容.
     */
    void onVarargsEvent(int operationId, TypeGeneric data, Object... extra);
}

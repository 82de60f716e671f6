package com.melrivik.core.common.base.listener;

/**
 * Callback carrying an event id, a list position and optional extra data.
 */
public interface OnIntEventListener {
    /**
     * 通用的自定义事件
     *
     * @param operationId 事件Id
     * @param position       position
     * @param extra        附加内容
     */
    void onIntEvent(int operationId, int position, Object extra);
}

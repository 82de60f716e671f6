package com.cyralin.components.push.config.listener;

/**
 * 推送事件监听: 由 {@link com.cyralin.components.push.config.PushDispatcher} 分发.
 */
public interface PushListener extends com.cyralin.components.push.config.dispatch.PushDispatcher {
}

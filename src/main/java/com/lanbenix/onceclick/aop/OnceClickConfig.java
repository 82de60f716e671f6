package com.lanbenix.onceclick.aop;

/**
 * <pre>desc  点击配置
 * </pre>
 */
public class OnceClickConfig {
    /**
     * Click interval in milliseconds for an {@link AOnceClick} left at its default (-1).
     */
    public static final long DEFAULT_INTERVAL = 500;

    /**
     * @param isDebug 是否输出日志
     */
    public static void init(boolean isDebug) {
        OnceClickLogger.debug(isDebug);
    }
}

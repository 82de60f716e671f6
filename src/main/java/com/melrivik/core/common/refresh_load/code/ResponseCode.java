package com.melrivik.core.common.refresh_load.code;

/**
 * Outcome of a refresh or load-more request, as the header and footer show it.
 */
public enum ResponseCode {
    SUCCESS,
    ERROR,
    NO_NET,
    TIME_OUT
}

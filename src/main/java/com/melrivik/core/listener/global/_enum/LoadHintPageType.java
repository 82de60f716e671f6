package com.melrivik.core.listener.global._enum;

/**
 * Page kinds an activity expansion shows a load hint for.
 */
public enum LoadHintPageType {
}

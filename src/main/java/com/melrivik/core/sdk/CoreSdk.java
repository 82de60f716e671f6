package com.melrivik.core.sdk;

/**
 * The SDK entry point under the name the app uses; everything is in {@link MelrivikSdk}.
 */
public class CoreSdk extends MelrivikSdk {
}

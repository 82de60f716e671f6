/*
 * One shared mutable event object: getInstance always returns it, so each writer overwrites the
 * action and className left by the previous one.
 */
package com.gx.dfttsdk.components.eventbus;

/**
 * Activity 生命周期事件，经 EventBus 发出
 */
public class LifecycleEvent {

    private static final LifecycleEvent instance = new LifecycleEvent();

    public String action;
    public String className;

    public static LifecycleEvent getInstance() {
        return instance;
    }
}

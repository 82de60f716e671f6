/*
 * Holds one shared event record, made of an event type, a payload and an extra value, created
 * lazily with double-checked locking so that every caller of getInstance gets the same mutable
 * object.
 */
package com.melrivik.core.common.base;

import com.melrivik.core.common.base.bean.enumparams.EventEnum;

/**
 * 事件载体
 */

public class EventCarrier {
    public EventEnum eventType;
    public Object payload;
    public Object extra;
    private static volatile EventCarrier instance;
    private EventCarrier(){}
    public static EventCarrier getInstance(){
        if(instance == null) {
            synchronized (EventCarrier.class){
                if(instance == null) {
                    instance = new EventCarrier();
                }
            }
        }
        return instance;
    }
}

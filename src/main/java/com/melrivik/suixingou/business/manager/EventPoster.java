/*
 * Lazily created singleton that publishes events on the default EventBus. Every post reuses one
 * EventCarrier held in a field: its payload, extra and eventType are overwritten, then it is
 * posted normally or as sticky. The methods are synchronized, so two posts never interleave their
 * field writes, and a null eventType posts nothing and leaves the carrier unchanged.
 */
package com.melrivik.suixingou.business.manager;

import com.melrivik.core.common.base.EventCarrier;
import com.melrivik.core.common.base.bean.enumparams.EventEnum;
import com.melrivik.core.common.util.ValidateUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 事件发布管理者
 */

public class EventPoster {
    private static EventPoster instance;//单例对象
    private EventBus eventBus = EventBus.getDefault();
    private EventCarrier event = EventCarrier.getInstance();

    private EventPoster() {
    }

    public static synchronized EventPoster getInstance() {
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null) {
                    instance = new EventPoster();
                }
            }
        }
        return instance;
    }


    public synchronized void post(EventEnum eventType) {
        post(null, null, eventType);
    }

    public synchronized void post(Object payload, EventEnum eventType) {
        post(payload, null, eventType);
    }

    public synchronized void post(Object payload, Object extra, EventEnum eventType) {
        if (ValidateUtils.isNull(eventType)) {
            return;
        }

        // Absent values are written as null so the previous event's payload or extra does not
        // carry into this one.
        if (!ValidateUtils.isNull(payload)) {
            event.payload = payload;
        } else {
            event.payload = null;
        }

        if (!ValidateUtils.isNull(extra)) {
            event.extra = extra;
        } else {
            event.extra = null;
        }

        event.eventType = eventType;
        eventBus.post(event);
    }

    public synchronized void postSticky(EventEnum eventType) {
        postSticky(null, null, eventType);
    }

    public synchronized void postSticky(Object payload, EventEnum eventType) {
        postSticky(payload, null, eventType);
    }

    public synchronized void postSticky(Object payload, Object extra, EventEnum eventType) {
        if (ValidateUtils.isNull(eventType)) {
            return;
        }

        if (!ValidateUtils.isNull(payload)) {
            event.payload = payload;
        } else {
            event.payload = null;
        }

        if (!ValidateUtils.isNull(extra)) {
            event.extra = extra;
        } else {
            event.extra = null;
        }

        event.eventType = eventType;
        // EventBus keeps the last sticky event of each class and delivers it to subscribers that
        // register later.
        eventBus.postSticky(event);
    }
}

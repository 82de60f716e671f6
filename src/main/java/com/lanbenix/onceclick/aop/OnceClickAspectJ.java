package com.lanbenix.onceclick.aop;

import android.os.SystemClock;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * <pre>desc  防重复点击: 被 {@link AOnceClick} 标注的方法在间隔内只执行一次
 * </pre>
 * The pre-woven listeners call {@link #aspectOf()} and hand each click in as a join point, on the
 * main thread. Each listener keeps its own last click.
 */
public class OnceClickAspectJ {
    private static final OnceClickAspectJ INSTANCE = new OnceClickAspectJ();

    /**
     * Time of the last accepted click (elapsed realtime) per listener.
     */
    private final Map<Object, Long> lastClickTimes = new WeakHashMap<>();

    public static OnceClickAspectJ aspectOf() {
        return INSTANCE;
    }

    /**
     * Runs the click body unless the last accepted click was less than the interval ago.
     */
    public Object onceClick(ProceedingJoinPoint joinPoint) throws Throwable {
        long interval = getInterval(joinPoint.getSignature());
        long now = SystemClock.elapsedRealtime();
        Long lastClickTime = lastClickTimes.get(joinPoint.getTarget());
        if (lastClickTime != null && now - lastClickTime < interval) {
            OnceClickLogger.d("click dropped: " + joinPoint.getSignature());
            return null;
        }
        lastClickTimes.put(joinPoint.getTarget(), now);
        return joinPoint.proceed();
    }

    private static long getInterval(Signature signature) {
        if (signature instanceof MethodSignature) {
            AOnceClick onceClick = ((MethodSignature) signature).getMethod().getAnnotation(AOnceClick.class);
            if (onceClick != null && onceClick.value() >= 0) {
                return onceClick.value();
            }
        }
        return OnceClickConfig.DEFAULT_INTERVAL;
    }
}

/*
 * A process-wide singleton holds the subscriber list. register and unregister change that list
 * under the instance lock. post routes each event to the main thread, and dispatch finds the
 * handler methods by reflection for every event, without caching them.
 */
package com.dralano.lib_common.event;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 应用内事件总线:register 后,对象中带 @Subscribe 的方法会收到 post 的、与参数类型相符的事件。
 * 事件总在主线程分发。
 */
public class BusManager {
    private static final BusManager BUS = new BusManager();

    private final List<Object> subscribers = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static BusManager getBus() {
        return BUS;
    }

    public synchronized void register(Object subscriber) {
        // Duplicates are judged by equals, so registering the same object twice does not double
        // its deliveries.
        if (!subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    public synchronized void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(Object event) {
        // On the main thread, delivery is synchronous and handlers have run before post returns.
        // From other threads, the event is queued and post returns at once.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatch(event);
        } else {
            mainHandler.post(() -> dispatch(event));
        }
    }

    private void dispatch(Object event) {
        List<Object> targets;
        synchronized (this) {
            // Working on a copy lets handlers register or unregister during dispatch without a
            // ConcurrentModificationException, and keeps the lock free while handlers run.
            targets = new ArrayList<>(subscribers);
        }
        for (Object target : targets) {
            // Superclass methods are scanned as well, so handlers declared in a base class are
            // found.
            for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Method method : c.getDeclaredMethods()) {
                    Class<?>[] params = method.getParameterTypes();
                    if (method.isAnnotationPresent(Subscribe.class) && params.length == 1
                            && params[0].isInstance(event)) {
                        invoke(target, method, event);
                    }
                }
            }
        }
    }

    private static void invoke(Object target, Method method, Object event) {
        try {
            // This is needed because getDeclaredMethods includes private handlers.
            method.setAccessible(true);
            method.invoke(target, event);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                // A runtime exception from a handler reaches the caller unwrapped, or the main
                // looper for a queued post, and the remaining handlers are skipped.
                throw (RuntimeException) cause;
            }
            throw new IllegalStateException(cause);
        }
    }
}

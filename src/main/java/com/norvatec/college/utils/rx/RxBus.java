/*
 * Process-wide event bus over one PublishSubject: post pushes any object, and subscribers filter
 * by class.
 */
package com.norvatec.college.utils.rx;

import java.io.Serializable;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 事件总线
 */
public class RxBus {

    private static final RxBus DEFAULT = new RxBus();

    /**
     * toSerialized makes onNext calls from different threads reach subscribers one at a time; a
     * PublishSubject gives each subscriber only the events posted after it subscribed.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public static RxBus getDefault() {
        return DEFAULT;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        // ofType passes instances of the class and its subclasses, cast to that type.
        return bus.ofType(eventType);
    }

    /**
     * 事件基类
     */
    public static class RxEvent implements Serializable {
    }
}

/*
 * Process-wide event bus. Plain events go through a serialized PublishSubject, so only subscribers
 * present at post time receive them. Sticky events are also stored, one per concrete class, and
 * replayed to observeSticky subscribers. Compound uses of the sticky map are done under a lock on
 * the map.
 */
package app.rx;

import io.reactivex.BackpressureStrategy;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;
import io.reactivex.Observable;

public class RxBus {

    public volatile static RxBus instance;

    public abstract static class RxEvent {

    }

    /**
     * toSerialized lets post be called from several threads without breaking the subject's
     * ordering rules.
     */
    public final Subject<RxEvent> subject = PublishSubject.<RxEvent>create().toSerialized();
    public final Map<Class<? extends RxEvent>, RxEvent> stickyEvents = new ConcurrentHashMap<>();

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public <T extends RxEvent> void post(T event) {
        subject.onNext(event);
    }

    /**
     * Stores a sticky event and then posts it.
     *
     */
    public <T extends RxEvent> void postSticky(T event) {
        synchronized (stickyEvents) {
            // Keyed by the runtime class, so a newer event of the same class replaces the older
            // one, and lookups must use that exact class, not a superclass.
            stickyEvents.put(event.getClass(), event);
        }
        post(event);
    }

    /**
     * 普通事件订阅
     */
    public <T> Observable<T> observe(Class<T> eventType) {
        return subject.ofType(eventType);
    }

    /**
     * 是否有订阅者
     */
    public boolean hasObservers() {
        return subject.hasObservers();
    }

    public void reset() {
        // Only clears the singleton field; the existing instance keeps its subject, subscribers
        // and sticky events, while the next getInstance builds a new one.
        instance = null;
    }

    /**
     * 查询sticky事件
     */
    public <T> T getSticky(Class<T> eventType) {
        synchronized (stickyEvents) {
            return eventType.cast(stickyEvents.get(eventType));
        }
    }

    /**
     * 移除sticky事件
     */
    public <T> T removeSticky(Class<T> eventType) {
        synchronized (stickyEvents) {
            return eventType.cast(stickyEvents.remove(eventType));
        }
    }

    /**
     * 订阅事件，若已存储该类型的sticky事件则一并发送
     */
    public <T extends RxEvent> io.reactivex.Flowable<T> observeSticky(final Class<T> eventType) {
        synchronized (stickyEvents) {
            io.reactivex.Flowable<T> observable = subject.ofType(eventType)
                    .toFlowable(BackpressureStrategy.BUFFER);
            final Object event = stickyEvents.get(eventType);

            //有sticky事件
            if (event != null) {
                // The sticky event read at this call is emitted to each subscriber along with
                // later live events; a sticky event stored after this call is not replayed on this
                // Flowable.
                return observable.mergeWith(io.reactivex.Flowable.create((io.reactivex.FlowableOnSubscribe<T>) (e) -> e.onNext(eventType.cast(event)),BackpressureStrategy.BUFFER));
            } else {
                return observable;
            }
        }
    }

    /**
     * 从map中移除粘性事件列表
     */
    public void clearStickyEvents() {
        synchronized (stickyEvents) {
            stickyEvents.clear();
        }
    }
}

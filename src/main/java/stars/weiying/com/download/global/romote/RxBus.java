/*
 * Events pass through one serialized PublishSubject, so posts from several threads reach
 * subscribers one at a time. A subscriber gets only events posted after it subscribed, filtered by
 * ofType to instances of its class, subclasses included.
 */
package stars.weiying.com.download.global.romote;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * A process-wide event bus: post sends an event to every subscriber of its type.
 */
public final class RxBus {

    private static final RxBus instance = new RxBus();

    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());

    public static RxBus getInstance() {
        return instance;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        return bus.ofType(eventType);
    }
}

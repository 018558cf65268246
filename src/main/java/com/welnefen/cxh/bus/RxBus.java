/*
 * Static event bus: post pushes any object into one shared subject, and toObservable hands out
 * that stream filtered to one class.
 */
package com.welnefen.cxh.bus;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * App-wide event bus. Subscribers receive only the events posted after they subscribed.
 */
public final class RxBus {
    /**
     * toSerialized lets several threads post at the same time without breaking the subject's
     * contract.
     */
    private static final Subject<Object> BUS = PublishSubject.create().toSerialized();

    private RxBus() {
    }

    public static void post(Object event) {
        BUS.onNext(event);
    }

    public static <T> Observable<T> toObservable(Class<T> eventType) {
        return BUS.ofType(eventType);
    }
}

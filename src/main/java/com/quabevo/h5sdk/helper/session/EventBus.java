package com.quabevo.h5sdk.helper.session;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 使用 主题Subject 消息总线（RxBus）
 *
 */
@SuppressWarnings("all")
public final class EventBus {

    public final Subject<Object> bus;

    private EventBus() {
        Subject<Object> subject = PublishSubject.create();
        // Wrap the subject for thread-safe emission unless it already is wrapped
        bus = subject.toSerialized();
    }

    /**
     * The holder class gives one EventBus, built on the first getInstance call, with class loading
     * making that initialisation thread-safe.
     */
    public static final class SingletonHolder {
        private static final EventBus instance = new EventBus();

        public static EventBus getInstance() {
            return instance;
        }
    }

}

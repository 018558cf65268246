package com.quabevo.h5sdk.helper.session;

/**
 * 使用 主题Subject 消息总线（RxBus）
 *
 */
@SuppressWarnings("all")
public final class EventBus {

    public final io.reactivex.h.a_2<Object> bus;

    private EventBus() {
        io.reactivex.h.a_2<Object> subject = io.reactivex.h.b_2.b();
        // Wrap the subject for thread-safe emission unless it already is wrapped
        if (subject instanceof io.reactivex.h.c) {
            bus = subject;
        } else {
            bus = new io.reactivex.h.c<>(subject);
        }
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

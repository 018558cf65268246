package com.welnefen.cxh.presenter;

import java.util.concurrent.Callable;

import io.reactivex.Observable;

/**
 * Stateless shared supplier of a one-item Observable that emits true.
 */
final class TrueSingletonCallable implements Callable {
    static final Callable INSTANCE = new TrueSingletonCallable();

    @Override
    public Object call() {
        return Observable.just(true);
    }

    private TrueSingletonCallable() {
    }
}

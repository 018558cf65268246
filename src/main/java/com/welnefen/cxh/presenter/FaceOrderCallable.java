/*
 * Singleton Callable whose call returns a new Observable that emits true once and then completes.
 */
package com.welnefen.cxh.presenter;

import java.util.concurrent.Callable;

import io.reactivex.Observable;

final class FaceOrderCallable implements Callable<Observable<Boolean>> {
    static final Callable<Observable<Boolean>> INSTANCE = new FaceOrderCallable();

    @Override
    public Observable<Boolean> call() {
        return Observable.just(true);
    }

    private FaceOrderCallable() {
    }
}

/*
 * Base for request observers: subclasses supply onNext, errors are logged and, with a view, shown
 * as a toast, and completion does nothing.
 */
package com.quabevo.h5sdk.helper.util;

import android.util.Log;

import com.quabevo.h5sdk.base.MessageView;

import io.reactivex.observers.DisposableObserver;

/**
 * Observer for the SDK's requests. Errors are logged and, when a view was given, shown on it.
 */
public abstract class CallbackObserver<T> extends DisposableObserver<T> {
    private final MessageView view;

    public CallbackObserver() {
        this(null);
    }

    public CallbackObserver(MessageView view) {
        this.view = view;
    }

    @Override
    public void onError(Throwable e) {
        Log.e("CallbackObserver", "request failed", e);
        if (view != null) {
            // The message can be null, for example for exceptions created without one, and is
            // passed to showToast as it is.
            view.showToast(e.getMessage());
        }
    }

    @Override
    public void onComplete() {
    }
}

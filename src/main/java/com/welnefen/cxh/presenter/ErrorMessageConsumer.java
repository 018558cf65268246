/*
 * Consumer that casts its argument to ApiException and shows that exception's message as a type-1
 * message on the deps' loginView.
 */
package com.welnefen.cxh.presenter;

import com.welnefen.cxh.error.ApiException;

import io.reactivex.functions.Consumer;

public final class ErrorMessageConsumer implements Consumer {
    private final LoginPresenterDeps deps;

    @Override
    public void accept(Object error) {
        deps.loginView.showMessage(1, ((ApiException) error).getMessage());
    }

    public ErrorMessageConsumer(LoginPresenterDeps deps) {
        this.deps = deps;
    }
}

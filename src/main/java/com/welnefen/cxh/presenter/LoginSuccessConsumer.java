/*
 * Consumer that ignores the login result and tells LoginPresenter to clear its inputs and show the
 * success message.
 */
package com.welnefen.cxh.presenter;

import io.reactivex.functions.Consumer;

public final class LoginSuccessConsumer implements Consumer {
    private final LoginPresenter presenter;

    @Override
    public void accept(Object value) throws Exception {
        this.presenter.onLoginSuccess();
    }

    public LoginSuccessConsumer(LoginPresenter presenter) {
        this.presenter = presenter;
    }
}

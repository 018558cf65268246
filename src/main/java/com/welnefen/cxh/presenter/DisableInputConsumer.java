/*
 * Consumer that ignores its value and disables the login view's inputs. LoginPresenter.sendCode
 * runs it when the code request is subscribed.
 */
package com.welnefen.cxh.presenter;

import io.reactivex.functions.Consumer;

public final class DisableInputConsumer implements Consumer {
    private final LoginPresenter presenter;

    @Override
    public void accept(Object value) throws Exception {
        this.presenter.disableInput();
    }

    public DisableInputConsumer(LoginPresenter presenter) {
        this.presenter = presenter;
    }
}

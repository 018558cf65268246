/*
 * Consumer for LoginPresenter's bind-time token fetch. It casts the result to Response, takes its
 * TokenInfo data and stores the token in the presenter's user manager.
 */
package com.welnefen.cxh.presenter;

import com.welnefen.cxh.model.Response;
import com.welnefen.cxh.model.TokenInfo;

import io.reactivex.functions.Consumer;

final class TokenLogConsumer implements Consumer {
    private final LoginPresenter presenter;

    @Override
    public void accept(Object result) {
        String token = ((TokenInfo) ((Response) result).getData()).getToken();
        presenter.userManager.setToken(token);
    }

    TokenLogConsumer(LoginPresenter presenter) {
        this.presenter = presenter;
    }
}

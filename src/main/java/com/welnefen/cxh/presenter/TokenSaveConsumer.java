/*
 * Consumer that casts the result to Response, reads its TokenInfo data and stores the token in the
 * user manager held by LoginPresenterDeps.
 */
package com.welnefen.cxh.presenter;

import com.welnefen.cxh.model.Response;
import com.welnefen.cxh.model.TokenInfo;

import io.reactivex.functions.Consumer;

public final class TokenSaveConsumer implements Consumer {
    private final LoginPresenterDeps deps;

    @Override
    public void accept(Object result) {
        Object data = ((Response) result).getData();
        deps.userManager.setToken(((TokenInfo) data).getToken());

    }

    public TokenSaveConsumer(LoginPresenterDeps deps) {
        this.deps = deps;
    }
}

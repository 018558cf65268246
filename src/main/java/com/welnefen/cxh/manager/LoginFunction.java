/*
 * Serves as the flatMap step after the verification-code login request. The server reply is
 * ignored, and the stream switches to UserManagerImpl.refreshUserInfo.
 */
package com.welnefen.cxh.manager;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

final class LoginFunction implements Function<Object, Observable<Boolean>> {
    private final UserManagerImpl userManager;

    LoginFunction(UserManagerImpl userManagerImpl) {
        userManager = userManagerImpl;
    }

    @Override
    public final Observable<Boolean> apply(Object userTokenResponse) throws Exception {
        return this.userManager.refreshUserInfo();
    }
}

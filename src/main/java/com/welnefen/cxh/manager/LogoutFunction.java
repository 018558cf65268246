/*
 * Serves as the map step after the logout request. It ignores the server reply and returns the
 * result of clearLoginState, which is always true.
 */
package com.welnefen.cxh.manager;

import io.reactivex.functions.Function;

final class LogoutFunction implements Function<Object, Boolean> {
    private final UserManagerImpl userManager;

    LogoutFunction(UserManagerImpl userManagerImpl) {
        userManager = userManagerImpl;
    }

    @Override
    public final Boolean apply(Object response) throws Exception {
        return this.userManager.clearLoginState();
    }
}

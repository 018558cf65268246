/*
 * Serves as the flatMap step after a portrait change. It discards the upload reply and continues
 * with refreshUserInfo, so the upload emits the refresh result.
 */
package com.welnefen.cxh.manager;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

final class UserInfoRefreshFunction implements Function<Object, Observable<Boolean>> {
    private final UserManagerImpl userManager;

    UserInfoRefreshFunction(UserManagerImpl userManagerImpl) {
        userManager = userManagerImpl;
    }

    @Override
    public final Observable<Boolean> apply(Object stringResponse) throws Exception {
        return this.userManager.refreshUserInfo();
    }
}

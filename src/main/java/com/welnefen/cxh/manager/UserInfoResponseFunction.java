/*
 * Serves as the flatMap step of refreshUserInfo. It takes the UserInfo out of the response, starts
 * push setup, updates or creates the cached User on UserManagerImpl, and emits that same cached
 * instance for UserSaveFunction.
 */
package com.welnefen.cxh.manager;

import com.welnefen.cxh.App;
import com.welnefen.cxh.model.Response;
import com.welnefen.cxh.model.User;
import com.welnefen.cxh.model.UserInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

final class UserInfoResponseFunction implements
        Function<Response, ObservableSource<User>> {
    private final UserManagerImpl userManager;

    UserInfoResponseFunction(UserManagerImpl userManagerImpl) {
        userManager = userManagerImpl;
    }

    @Override
    public final ObservableSource<User> apply(Response userInfoResponse) throws Exception {
        // Returning null from a flatMap function makes RxJava signal an error and not emit an
        // item.
        if (userInfoResponse == null) {
            return null;
        }

        UserInfo userInfo = (UserInfo) userInfoResponse.getData();

        App.getInstance().initPush();

        // A new User is created even when the data is null. An existing User keeps its old info
        // when no new info arrives.
        if (userManager.user == null) {
            userManager.user = new User();
            userManager.user.setUserInfo(userInfo);
        } else if (userInfo != null) {
            userManager.user.setUserInfo(userInfo);
        }

        return Observable.just(userManager.user);
    }
}

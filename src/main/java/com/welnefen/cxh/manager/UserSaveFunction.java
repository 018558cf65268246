/*
 * Serves as the map step that ends refreshUserInfo. It posts a UserInfoChangedEvent and persists
 * the cached User through the synchronized saveUser, returning false only for a null input.
 */
package com.welnefen.cxh.manager;

import com.welnefen.cxh.bus.RxBus;
import com.welnefen.cxh.event.UserInfoChangedEvent;
import com.welnefen.cxh.model.User;

import io.reactivex.functions.Function;

final class UserSaveFunction implements Function<User, Boolean> {
    private final UserManagerImpl userManager;

    UserSaveFunction(UserManagerImpl userManagerImpl) {
        this.userManager = userManagerImpl;
    }

    @Override
    public final Boolean apply(User user) throws Exception {
        if (user == null) {
            return false;
        }
        RxBus.post(new UserInfoChangedEvent());

        // The manager's cached user is saved instead of the argument. The two are the same object,
        // because UserInfoResponseFunction emits userManager.user.
        this.userManager.saveUser(this.userManager.user);
        return true;
    }

}

/*
 * Clears the stored session when the logout request succeeds: the user id, token and session data
 * become empty strings and the login state becomes 0.
 */
package com.quabevo.h5sdk.helper.session;

import io.reactivex.functions.Consumer;

final class ClearSessionAction implements Consumer {
    private final SessionManagerImpl manager;

    ClearSessionAction(SessionManagerImpl manager) {
        this.manager = manager;
    }

    @Override
    public void accept(Object response) {
        manager.dataManager.setUserId("");
        manager.dataManager.setToken("");
        manager.dataManager.setLoginState(0);
        manager.dataManager.setSessionData("");
    }
}

/*
 * Handles a failed logout request. It clears the same session fields as the success path, so the
 * user is logged out locally anyway, and then toasts the error message.
 */
package com.quabevo.h5sdk.helper.session;

import com.xinyongfei.common.utils.android.ToastUtils;

import io.reactivex.functions.Consumer;

final class ClearSessionErrorAction implements Consumer {
    private final SessionManagerImpl manager;

    ClearSessionErrorAction(SessionManagerImpl manager) {
        this.manager = manager;
    }

    @Override
    public void accept(Object exception) {
        Throwable e = (Throwable) exception;
        manager.dataManager.setUserId("");
        manager.dataManager.setToken("");
        manager.dataManager.setLoginState(0);
        manager.dataManager.setSessionData("");
        ToastUtils.toast(1, e.getMessage());
    }
}

/*
 * Reports the end of a login attempt, either as onSuccess or as onFailure with a message.
 */
package com.quabevo.h5sdk.helper.session;

/**
 * Outcome of SessionManager.login.
 */
public interface LoginCallback {
    void onSuccess();

    void onFailure(String message);
}

/*
 * Session operations: config loading, callback-based login, and logout.
 */
package com.quabevo.h5sdk.helper.session;

/**
 * Manager about session
 */

public interface SessionManager {

    void loadConfig();

    void login(LoginCallback callback);

    void logout();
}

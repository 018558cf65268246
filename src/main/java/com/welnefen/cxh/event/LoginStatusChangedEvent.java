package com.welnefen.cxh.event;

/**
 * Posted when the login state changes: 1 logged in, 3 logged out.
 */
public class LoginStatusChangedEvent {
    public final int status;

    public LoginStatusChangedEvent(int status) {
        this.status = status;
    }
}

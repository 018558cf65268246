package com.welnefen.cxh.model;

/**
 * The signed-in user as kept in the user store.
 */
public class User {
    private UserInfo userInfo;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}

package com.welnefen.cxh.model;

/**
 * Payload of user/info.
 */
public class UserInfo {
    private String userId;
    private String enUserId;
    private String mobile;
    private String portrait;

    public String getUserId() {
        return userId;
    }

    public String getEnUserId() {
        return enUserId;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPortrait() {
        return portrait;
    }
}

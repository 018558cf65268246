package com.welnefen.cxh.model;

/**
 * Payload of identity; name and idNumber are empty until verified.
 */
public class IdentityInfo {
    private String name;
    private String idNumber;
    private String mobile;

    public String getName() {
        return name;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getMobile() {
        return mobile;
    }
}

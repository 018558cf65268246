package com.welnefen.cxh.model;

/**
 * Payload of version: the latest published version.
 */
public class VersionInfo {
    private int versionCode;
    private String versionName;
    private String notes;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getNotes() {
        return notes;
    }
}

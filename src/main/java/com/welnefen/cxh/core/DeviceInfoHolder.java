/*
 * Static slot for code outside injection; it stays null until assigned.
 */
package com.welnefen.cxh.core;

/**
 * Static access to the injected DeviceInfo, set by App.
 */
public final class DeviceInfoHolder {
    public static DeviceInfo deviceInfo;

    private DeviceInfoHolder() {
    }
}

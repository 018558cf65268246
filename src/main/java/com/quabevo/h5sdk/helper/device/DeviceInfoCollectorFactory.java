/*
 * Hides the package-private helper and collector constructors behind one static builder.
 */
package com.quabevo.h5sdk.helper.device;

import com.quabevo.h5sdk.app.AppContext;

/**
 * Builds the fingerprint helper over the device collector.
 */
public final class DeviceInfoCollectorFactory {

    private DeviceInfoCollectorFactory() {
    }

    /**
     * Each call builds a new collector and helper over the given AppContext, so nothing is shared
     * between calls.
     */
    public static DeviceFingerprintHelper create(AppContext context) {
        return new DeviceFingerprintHelper(new DeviceInfoCollector(context));
    }
}

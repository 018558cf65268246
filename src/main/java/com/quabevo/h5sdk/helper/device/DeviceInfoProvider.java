/*
 * Contract for a source of device values; DeviceFingerprintHelper always calls collect with true.
 */
package com.quabevo.h5sdk.helper.device;

import com.quabevo.h5sdk.model.bean.DeviceInfo;

import java.util.List;

/**
 * Source of the device values sent as the fingerprint.
 */
public interface DeviceInfoProvider {
    List<DeviceInfo> collect(boolean recollect);
}

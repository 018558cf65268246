/*
 * Wraps a DeviceInfoProvider so the device values are gathered lazily, inside an Observable.
 */
package com.quabevo.h5sdk.helper.device;

import com.quabevo.h5sdk.model.bean.DeviceInfo;

import java.util.List;

import io.reactivex.Observable;

/**
 * Collects the device values when subscribed.
 */
public final class DeviceFingerprintHelper {
    private final DeviceInfoProvider provider;

    DeviceFingerprintHelper(DeviceInfoProvider provider) {
        this.provider = provider;
    }

    public Observable<List<DeviceInfo>> getDeviceInfos() {
        // fromCallable defers collect(true) until subscription and runs it on the subscribing
        // thread; each new subscription collects again, and a thrown exception becomes onError.
        return Observable.fromCallable(() -> provider.collect(true));
    }
}

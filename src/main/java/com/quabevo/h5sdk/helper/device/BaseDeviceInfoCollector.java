package com.quabevo.h5sdk.helper.device;

import android.content.Context;
import android.support.annotation.NonNull;

import com.quabevo.h5sdk.model.bean.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A base collector of device information.
 */
abstract class BaseDeviceInfoCollector implements DeviceInfoProvider {

    final Context context;
    /**
     * Created on the first collect and emptied on each later call; subclasses may fill it.
     */
    List<DeviceInfo> cachedInfos;

    BaseDeviceInfoCollector(@NonNull Context context) {
        this.context = context;
    }

    /**
     * Final so every call resets the cache before delegating. The returned list comes from
     * collectInfos, not from the cache.
     */
    @Override
    public final List<DeviceInfo> collect(boolean recollect) {
        if (cachedInfos == null) {
            cachedInfos = new ArrayList<>();
        } else {
            cachedInfos.clear();
        }

        return collectInfos(recollect);
    }

    /**
     * Collects device information.
     *
     * @param recollect Should recollect device information.
     * @return A list of {@link DeviceInfo}
     */
    abstract List<DeviceInfo> collectInfos(boolean recollect);
}

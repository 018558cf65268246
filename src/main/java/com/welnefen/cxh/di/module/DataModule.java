package com.welnefen.cxh.di.module;

import com.welnefen.cxh.core.DeviceInfo;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import timber.log.Timber;

/**
 * Log tree and device description.
 */
@Module
public class DataModule {

    @Provides
    @Singleton
    public Timber.Tree provideTree() {
        return new Timber.DebugTree();
    }

    @Provides
    @Singleton
    public DeviceInfo provideDeviceInfo() {
        return new DeviceInfo();
    }
}

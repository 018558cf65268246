/*
 * Dagger factory that builds an AppManager from the provided Application. It does not cache, so
 * each get call constructs a new manager, and each new manager registers its own lifecycle
 * callbacks. The constructor is private, so create is the way to obtain the factory.
 */
package com.welnefen.cxh.manager;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppManager_Factory implements Factory<AppManager> {


    private final Provider<Application> applicationProvider;

    private AppManager_Factory(Provider<Application> applicationProvider) {
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public AppManager get() {
        return new AppManager(applicationProvider.get());
    }

    public static Factory<AppManager> create(Provider<Application> applicationProvider) {
        return new AppManager_Factory(applicationProvider);
    }


}

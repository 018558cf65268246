/*
 * Dagger factory that creates a new DebugSettingsGuard from the AppConfig given by its provider
 * each time get is called. It holds no instance of its own, and it is built through the static
 * create method.
 */
package com.welnefen.cxh.manager;

import com.welnefen.cxh.core.AppConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DebugSettingsGuard_Factory implements Factory<DebugSettingsGuard> {
    private final Provider<AppConfig> appConfigProvider;

    private DebugSettingsGuard_Factory(Provider<AppConfig> appConfigProvider) {
        assert appConfigProvider != null;
        this.appConfigProvider = appConfigProvider;
    }

    @Override
    public DebugSettingsGuard get() {
        return new DebugSettingsGuard(appConfigProvider.get());
    }

    public static Factory<DebugSettingsGuard> create(Provider<AppConfig> appConfigProvider) {
        return new DebugSettingsGuard_Factory(appConfigProvider);
    }
}

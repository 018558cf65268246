package com.welnefen.cxh.di.module;

import com.welnefen.cxh.core.AppConfig;
import com.welnefen.cxh.core.Navigator;
import com.welnefen.cxh.core.SessionStore;
import com.welnefen.cxh.manager.FileLogger;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * Route handling, navigation and logging services.
 */
@Module
public class ServiceModule {

    @Provides
    @Singleton
    public SessionStore provideSessionStore(AppConfig appConfig) {
        return new SessionStore(appConfig);
    }

    @Provides
    @Singleton
    public Navigator provideNavigator() {
        return new Navigator();
    }

    @Provides
    @Singleton
    public FileLogger provideFileLogger() {
        return new FileLogger();
    }
}

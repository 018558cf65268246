package com.welnefen.cxh.di.module;

import android.content.Context;

import com.welnefen.cxh.core.AppConfig;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * App settings.
 */
@Module
public class ConfigModule {

    @Provides
    @Singleton
    public AppConfig provideAppConfig(Context context) {
        return new AppConfig(context);
    }
}

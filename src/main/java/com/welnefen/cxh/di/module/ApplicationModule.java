package com.welnefen.cxh.di.module;

import android.app.Application;
import android.content.Context;

import com.welnefen.cxh.App;
import com.welnefen.cxh.annotation.MainScheduler;

import dagger.Module;
import dagger.Provides;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The application object, its context and the main-thread scheduler.
 */
@Module
public class ApplicationModule {
    private final App app;

    public ApplicationModule(App app) {
        this.app = app;
    }

    @Provides
    public Application provideApplication() {
        return app;
    }

    @Provides
    public Context provideContext() {
        return app;
    }

    @Provides
    @MainScheduler
    public Scheduler provideMainScheduler() {
        return AndroidSchedulers.mainThread();
    }
}

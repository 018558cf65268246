/*
 * Fills the ten injected fields of App from ten Providers. create stores the providers in a new
 * injector. injectMembers then calls get on each provider and assigns the result straight to the
 * matching App field, which is why those fields are not private. Each call to injectMembers calls
 * get again, so whether App receives a shared or a new object depends on how each provider is
 * scoped.
 */
package com.welnefen.cxh;

import com.welnefen.cxh.core.ApiService;
import com.welnefen.cxh.core.AppConfig;
import com.welnefen.cxh.core.AppResources;
import com.welnefen.cxh.core.DeviceInfo;
import com.welnefen.cxh.core.Navigator;
import com.welnefen.cxh.core.SessionStore;
import com.welnefen.cxh.core.UserManager;
import com.welnefen.cxh.manager.FileLogger;

import dagger.MembersInjector;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import timber.log.Timber;

/**
 * The constructor is private, so create is the only way to obtain an instance.
 */
public final class AppMembersInjector implements MembersInjector<App> {

    /**
     * Each provider is final and set once in the constructor. None of them is replaced afterwards.
     */
    private final Provider<Timber.Tree> logTreeProvider;

    private final Provider<AppResources> appResourcesProvider;

    private final Provider<AppConfig> appConfigProvider;

    private final Provider<DeviceInfo> deviceInfoProvider;

    private final Provider<UserManager> userManagerProvider;

    /**
     * sessionProvider feeds App.sessionStore and loggerProvider feeds App.fileLogger, so these
     * names differ from the fields they fill.
     */
    private final Provider<SessionStore> sessionProvider;

    private final Provider<ApiService> apiServiceProvider;

    private final Provider<Navigator> navigatorProvider;

    private final Provider<OkHttpClient> okHttpClientProvider;

    private final Provider<FileLogger> loggerProvider;

    private AppMembersInjector(
            Provider<Timber.Tree> logTreeProvider,
            Provider<AppResources> appResourcesProvider,
            Provider<AppConfig> appConfigProvider,
            Provider<DeviceInfo> deviceInfoProvider,
            Provider<UserManager> userManagerProvider,
            Provider<SessionStore> sessionProvider,
            Provider<ApiService> apiServiceProvider,
            Provider<Navigator> navigatorProvider,
            Provider<OkHttpClient> okHttpClientProvider,
            Provider<FileLogger> loggerProvider) {
        // assert checks run only when assertions are enabled. When they are off, a null provider
        // is stored here and the failure appears only when injectMembers calls get on it.
        assert logTreeProvider != null;
        this.logTreeProvider = logTreeProvider;
        assert appResourcesProvider != null;
        this.appResourcesProvider = appResourcesProvider;
        assert appConfigProvider != null;
        this.appConfigProvider = appConfigProvider;
        assert deviceInfoProvider != null;
        this.deviceInfoProvider = deviceInfoProvider;
        assert userManagerProvider != null;
        this.userManagerProvider = userManagerProvider;
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
        assert apiServiceProvider != null;
        this.apiServiceProvider = apiServiceProvider;
        assert navigatorProvider != null;
        this.navigatorProvider = navigatorProvider;
        assert okHttpClientProvider != null;
        this.okHttpClientProvider = okHttpClientProvider;
        assert loggerProvider != null;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public final void injectMembers(App instance) {
        // A null target is rejected before any provider is touched, so no object is created for
        // it.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields are filled in the constructor's parameter order. If a provider throws, the fields
        // after it keep their previous values.
        instance.logTree = logTreeProvider.get();
        instance.appResources = appResourcesProvider.get();
        instance.appConfig = appConfigProvider.get();
        instance.deviceInfo = deviceInfoProvider.get();
        instance.userManager = userManagerProvider.get();
        instance.sessionStore = sessionProvider.get();
        instance.apiService = apiServiceProvider.get();
        instance.navigator = navigatorProvider.get();
        instance.okHttpClient = okHttpClientProvider.get();
        instance.fileLogger = loggerProvider.get();
    }

    /**
     * Arguments pass straight through in the same order. Each parameter has a distinct Provider
     * type, so swapping two of them does not compile.
     */
    public static MembersInjector<App> create(
            Provider<Timber.Tree> logTreeProvider,
            Provider<AppResources> appResourcesProvider,
            Provider<AppConfig> appConfigProvider,
            Provider<DeviceInfo> deviceInfoProvider,
            Provider<UserManager> userManagerProvider,
            Provider<SessionStore> sessionProvider,
            Provider<ApiService> apiServiceProvider,
            Provider<Navigator> navigatorProvider,
            Provider<OkHttpClient> okHttpClientProvider,
            Provider<FileLogger> loggerProvider) {
        return new AppMembersInjector(
                logTreeProvider,
                appResourcesProvider,
                appConfigProvider,
                deviceInfoProvider,
                userManagerProvider,
                sessionProvider,
                apiServiceProvider,
                navigatorProvider,
                okHttpClientProvider,
                loggerProvider);
    }
}

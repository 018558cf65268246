/*
 * Dagger factory that builds a new LoginPresenterDeps on every get from five providers: context,
 * resources, API service, user manager and scheduler. The constructor is private, so create is the
 * only entry point. It holds providers, not values, so each get reads them afresh.
 */
package com.welnefen.cxh.presenter;

import android.content.Context;

import com.welnefen.cxh.core.ApiService;
import com.welnefen.cxh.core.AppResources;
import com.welnefen.cxh.core.UserManager;

import dagger.internal.Factory;
import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class LoginDepsFactory implements Factory {
    private final Provider<Context> contextProvider;

    private final Provider<AppResources> appContextProvider;

    private final Provider<ApiService> apiServiceProvider;

    private final Provider<UserManager> userManagerProvider;

    private final Provider<Scheduler> schedulerProvider;

    @Override
    public Object get() {
        // The argument order matches the LoginPresenterDeps constructor. The view and lifecycle
        // fields of the result stay null until the caller sets them.
        return new LoginPresenterDeps(this.contextProvider.get(), this.appContextProvider.get(), this.apiServiceProvider.get(), this.userManagerProvider.get(), this.schedulerProvider.get());
    }

    private LoginDepsFactory(Provider<Context> contextProvider, Provider<AppResources> appContextProvider, Provider<ApiService> apiServiceProvider, Provider<UserManager> userManagerProvider, Provider<Scheduler> schedulerProvider) {
        // These asserts run only with assertions enabled. Without them, a null provider is stored
        // and fails at get.
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert appContextProvider != null;
        this.appContextProvider = appContextProvider;
        assert apiServiceProvider != null;
        this.apiServiceProvider = apiServiceProvider;
        assert userManagerProvider != null;
        this.userManagerProvider = userManagerProvider;
        assert schedulerProvider != null;
        this.schedulerProvider = schedulerProvider;
    }

    public static Factory<LoginPresenterDeps> create(Provider<Context> contextProvider, Provider<AppResources> appContextProvider, Provider<ApiService> apiServiceProvider, Provider<UserManager> userManagerProvider, Provider<Scheduler> schedulerProvider) {
        return new LoginDepsFactory(contextProvider, appContextProvider, apiServiceProvider, userManagerProvider, schedulerProvider);
    }
}

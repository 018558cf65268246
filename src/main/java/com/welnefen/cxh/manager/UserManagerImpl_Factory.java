/*
 * Dagger factory that builds a new UserManagerImpl from a Context and an ApiService provider on
 * every get call. It does not cache, so each instance has its own in-memory user and token. The
 * userStore and userCacheStore fields are not filled here, so whatever obtains the manager must
 * set them before use.
 */
package com.welnefen.cxh.manager;

import android.content.Context;

import com.welnefen.cxh.core.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserManagerImpl_Factory implements Factory<UserManagerImpl> {
    private final Provider<Context> contextProvider;

    private final Provider<ApiService> apiServiceProvider;

    private UserManagerImpl_Factory(
            Provider<Context> contextProvider, Provider<ApiService> apiServiceProvider) {
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert apiServiceProvider != null;
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public UserManagerImpl get() {
        return new UserManagerImpl(
                contextProvider.get(), apiServiceProvider.get());
    }

    public static Factory<UserManagerImpl> create(
            Provider<Context> contextProvider, Provider<ApiService> apiServiceProvider) {
        return new UserManagerImpl_Factory(contextProvider, apiServiceProvider);
    }
}

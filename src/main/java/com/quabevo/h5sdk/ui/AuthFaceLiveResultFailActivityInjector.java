/*
 * Each injectMembers call asks the provider for a presenter and writes it into the activity's
 * presenter field, so running it twice on one activity replaces the presenter.
 */
package com.quabevo.h5sdk.ui;

import com.quabevo.h5sdk.presenter.HomePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets AuthFaceLiveResultFailActivity.presenter from the provider.
 */
public final class AuthFaceLiveResultFailActivityInjector
        implements MembersInjector<AuthFaceLiveResultFailActivity> {

    private final Provider<HomePresenter> presenterProvider;

    /**
     * Private; instances come from create. The assert catches a null provider only with assertions
     * enabled.
     */
    private AuthFaceLiveResultFailActivityInjector(Provider<HomePresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<AuthFaceLiveResultFailActivity> create(
            Provider<HomePresenter> presenterProvider) {
        return new AuthFaceLiveResultFailActivityInjector(presenterProvider);
    }

    @Override
    public void injectMembers(AuthFaceLiveResultFailActivity instance) {
        // A null activity fails at once with a clear message instead of a bare
        // NullPointerException on the field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }
}

/*
 * Writes one provider-supplied OcrPresenter into the activity's presenter field per injectMembers
 * call; nothing is kept here between calls.
 */
package com.quabevo.h5sdk.ui;

import com.quabevo.h5sdk.presenter.OcrPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets IdentityAuthenticationActivity.presenter from the provider.
 */
public final class IdentityAuthenticationActivityInjector
        implements MembersInjector<IdentityAuthenticationActivity> {

    private final Provider<OcrPresenter> presenterProvider;

    /**
     * Only create calls this; with assertions enabled a null provider fails here.
     */
    private IdentityAuthenticationActivityInjector(Provider<OcrPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<IdentityAuthenticationActivity> create(
            Provider<OcrPresenter> presenterProvider) {
        return new IdentityAuthenticationActivityInjector(presenterProvider);
    }

    @Override
    public void injectMembers(IdentityAuthenticationActivity instance) {
        // The null check comes before provider.get(), so no presenter is built for a null
        // activity.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }
}

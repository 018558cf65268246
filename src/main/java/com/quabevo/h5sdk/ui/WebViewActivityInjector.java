/*
 * Each injectMembers call fetches a presenter from the provider, so the activity gets whatever
 * that provider hands out, new or shared.
 */
package com.quabevo.h5sdk.ui;

import com.quabevo.h5sdk.presenter.H5Presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets WebViewActivity.presenter from the provider.
 */
public final class WebViewActivityInjector
        implements MembersInjector<WebViewActivity> {

    private final Provider<H5Presenter> presenterProvider;

    /**
     * Used only by create; the assert guards against a null provider only when assertions are
     * enabled.
     */
    private WebViewActivityInjector(Provider<H5Presenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<WebViewActivity> create(
            Provider<H5Presenter> presenterProvider) {
        return new WebViewActivityInjector(presenterProvider);
    }

    @Override
    public void injectMembers(WebViewActivity instance) {
        // A null activity throws before the provider is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }
}

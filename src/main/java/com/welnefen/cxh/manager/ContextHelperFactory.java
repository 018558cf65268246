/*
 * Dagger factory that builds a new ContextHelper from the Context given by its provider on every
 * get call. It keeps no instance of its own, and callers obtain the factory through the static
 * create method.
 */
package com.welnefen.cxh.manager;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextHelperFactory implements Factory<ContextHelper> {
    private final Provider<Context> contextProvider;

    private ContextHelperFactory(Provider<Context> contextProvider) {
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public ContextHelper get() {
        return new ContextHelper(contextProvider.get());
    }

    public static Factory<ContextHelper> create(Provider<Context> contextProvider) {
        return new ContextHelperFactory(contextProvider);
    }
}

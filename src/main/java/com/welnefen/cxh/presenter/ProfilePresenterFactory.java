/*
 * Supplies ProfilePresenter instances for Dagger. Each get() reads the user manager, API service
 * and scheduler providers, constructs the presenter, and then runs the members injector on it.
 * Only the static create method builds the factory, and the private constructor keeps the four
 * dependencies.
 */
package com.welnefen.cxh.presenter;

import com.welnefen.cxh.core.ApiService;
import com.welnefen.cxh.core.UserManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class ProfilePresenterFactory implements Factory<ProfilePresenter> {

    private final MembersInjector<ProfilePresenter> membersInjector;

    private final Provider<UserManager> userManagerProvider;

    private final Provider<ApiService> apiServiceProvider;

    private final Provider<Scheduler> schedulerProvider;

    @Override
    public final ProfilePresenter get() {
        // The providers are read and a new presenter is built on every call, so nothing is shared
        // between results.
        return MembersInjectors.injectMembers(membersInjector,
                new ProfilePresenter(
                        userManagerProvider.get(), apiServiceProvider.get(), schedulerProvider.get()));
    }

    private ProfilePresenterFactory(
            MembersInjector<ProfilePresenter> membersInjector,
            Provider<UserManager> userManagerProvider,
            Provider<ApiService> apiServiceProvider,
            Provider<Scheduler> schedulerProvider) {
        // These checks run only with assertions enabled; otherwise a null provider is first
        // noticed when get() calls it.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert userManagerProvider != null;
        this.userManagerProvider = userManagerProvider;
        assert apiServiceProvider != null;
        this.apiServiceProvider = apiServiceProvider;
        assert schedulerProvider != null;
        this.schedulerProvider = schedulerProvider;
    }

    /**
     * The arguments are passed through in the same order to the private constructor.
     */
    public static Factory<ProfilePresenter> create(
            MembersInjector<ProfilePresenter> membersInjector,
            Provider<UserManager> userManagerProvider,
            Provider<ApiService> apiServiceProvider,
            Provider<Scheduler> schedulerProvider) {
        return new ProfilePresenterFactory(
                membersInjector, userManagerProvider, apiServiceProvider, schedulerProvider);
    }
}

/*
 * Dagger factory that, on each get call, builds a fresh RecommendPresenter from its user manager,
 * API service and scheduler providers and then passes it through the members injector. Only create
 * can build the factory, as its constructor is private.
 */
package com.welnefen.cxh.presenter;

import com.welnefen.cxh.core.ApiService;
import com.welnefen.cxh.core.UserManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class RecommendPresenterFactory implements
        Factory<RecommendPresenter> {
    private final MembersInjector<RecommendPresenter> membersInjector;

    private final Provider<UserManager> userManagerProvider;

    private final Provider<ApiService> apiServiceProvider;

    private final Provider<Scheduler> schedulerProvider;

    private RecommendPresenterFactory(
            MembersInjector<RecommendPresenter> membersInjector,
            Provider<UserManager> userManagerProvider,
            Provider<ApiService> apiServiceProvider,
            Provider<Scheduler> schedulerProvider) {
        // Each assert guards one dependency but runs only when assertions are enabled; otherwise
        // null is stored and the failure shows up on the first get.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert userManagerProvider != null;
        this.userManagerProvider = userManagerProvider;
        assert apiServiceProvider != null;
        this.apiServiceProvider = apiServiceProvider;
        assert schedulerProvider != null;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public RecommendPresenter get() {
        // No instance is cached, so two get calls give two presenters.
        return MembersInjectors.injectMembers(
                membersInjector,
                new RecommendPresenter(
                        userManagerProvider.get(),
                        apiServiceProvider.get(),
                        schedulerProvider.get()));
    }

    public static Factory<RecommendPresenter> create(
            MembersInjector<RecommendPresenter> membersInjector,
            Provider<UserManager> userManagerProvider,
            Provider<ApiService> apiServiceProvider,
            Provider<Scheduler> schedulerProvider) {
        return new RecommendPresenterFactory(
                membersInjector, userManagerProvider, apiServiceProvider, schedulerProvider);
    }
}

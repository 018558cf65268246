/*
 * Dagger factory for FaceOcrPresenter. Each get reads a user manager, API service and scheduler
 * from their providers, constructs a new presenter, then runs the members injector on it. The
 * constructor is private, so create is the only way to build the factory.
 */
package com.welnefen.cxh.presenter;

import com.welnefen.cxh.core.ApiService;
import com.welnefen.cxh.core.UserManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class FaceOcrPresenterFactory implements Factory {
    private final MembersInjector<FaceOcrPresenter> membersInjector;

    private final Provider<UserManager> userManagerProvider;

    private final Provider<ApiService> apiServiceProvider;

    private final Provider<Scheduler> schedulerProvider;

    @Override
    public Object get() {
        // Nothing is cached here, so each call returns a distinct presenter, and members are
        // injected after construction.
        return MembersInjectors.injectMembers(this.membersInjector, new FaceOcrPresenter(this.userManagerProvider.get(), this.apiServiceProvider.get(), this.schedulerProvider.get()));
    }

    private FaceOcrPresenterFactory(MembersInjector<FaceOcrPresenter> membersInjector, Provider<UserManager> userManagerProvider, Provider<ApiService> apiServiceProvider, Provider<Scheduler> schedulerProvider) {
        // The asserts reject null providers only when assertions are enabled. Otherwise a null is
        // stored and the failure surfaces at get.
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
     * Stores the providers themselves, so their values are read on each get, not at creation.
     */
    public static Factory<FaceOcrPresenter> create(MembersInjector<FaceOcrPresenter> membersInjector, Provider<UserManager> userManagerProvider, Provider<ApiService> apiServiceProvider, Provider<Scheduler> schedulerProvider) {
        return new FaceOcrPresenterFactory(membersInjector, userManagerProvider, apiServiceProvider, schedulerProvider);
    }
}

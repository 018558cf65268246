/*
 * Dagger factory for RightsPresenter that, on every get call, creates a new presenter from the
 * user manager, API service and scheduler providers and then applies the members injector to it.
 * The private constructor means factories come only from create.
 */
package com.welnefen.cxh.presenter;

import com.welnefen.cxh.core.ApiService;
import com.welnefen.cxh.core.UserManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class RightsPresenterFactory implements Factory<RightsPresenter> {
  private final MembersInjector<RightsPresenter> membersInjector;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<Scheduler> schedulerProvider;

  private RightsPresenterFactory(
      MembersInjector<RightsPresenter> membersInjector,
      Provider<UserManager> userManagerProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<Scheduler> schedulerProvider) {
    // These asserts check each dependency only when assertions are on; with them off, a null
    // provider is stored and fails once get calls it.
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
  public RightsPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new RightsPresenter(
            userManagerProvider.get(), apiServiceProvider.get(), schedulerProvider.get()));
  }

  public static Factory<RightsPresenter> create(
      MembersInjector<RightsPresenter> membersInjector,
      Provider<UserManager> userManagerProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<Scheduler> schedulerProvider) {
    return new RightsPresenterFactory(
        membersInjector, userManagerProvider, apiServiceProvider, schedulerProvider);
  }
}

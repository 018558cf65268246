/*
 * Dagger factory for MePresenter: each get call builds a new presenter from the user manager, API
 * service and scheduler providers, in that constructor order, and passes it through the members
 * injector before returning it. The private constructor leaves create as the only way to build
 * one.
 */
package com.welnefen.cxh.presenter;

import com.welnefen.cxh.core.ApiService;
import com.welnefen.cxh.core.UserManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class MePresenterFactory implements Factory<MePresenter> {
  private final MembersInjector<MePresenter> membersInjector;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<Scheduler> schedulerProvider;

  private MePresenterFactory(
      MembersInjector<MePresenter> membersInjector,
      Provider<UserManager> userManagerProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<Scheduler> schedulerProvider) {
    // The asserts check the four dependencies only when assertions are enabled at run time.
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
  public MePresenter get() {
    // Each provider is asked once per get call, so no presenter is cached.
    return MembersInjectors.injectMembers(
        membersInjector,
        new MePresenter(
            userManagerProvider.get(), apiServiceProvider.get(), schedulerProvider.get()));
  }

  public static Factory<MePresenter> create(
      MembersInjector<MePresenter> membersInjector,
      Provider<UserManager> userManagerProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<Scheduler> schedulerProvider) {
    return new MePresenterFactory(
        membersInjector, userManagerProvider, apiServiceProvider, schedulerProvider);
  }
}

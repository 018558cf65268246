/*
 * Dagger factory for RecommendListPresenter: every get call constructs a new presenter from the
 * user manager, API service and scheduler providers and runs the members injector on it before
 * returning it. The constructor is private, so factories come from create.
 */
package com.welnefen.cxh.presenter;

import com.welnefen.cxh.core.ApiService;
import com.welnefen.cxh.core.UserManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class RecommendListPresenterFactory implements Factory<RecommendListPresenter> {
  private final MembersInjector<RecommendListPresenter> membersInjector;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<Scheduler> schedulerProvider;

  private RecommendListPresenterFactory(
      MembersInjector<RecommendListPresenter> membersInjector,
      Provider<UserManager> userManagerProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<Scheduler> schedulerProvider) {
    // These null checks run only with JVM assertions enabled; without them a null provider fails
    // later, when get calls it.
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
  public RecommendListPresenter get() {
    // The members injector runs after construction, so nothing it sets is available inside the
    // constructor.
    return MembersInjectors.injectMembers(
        membersInjector,
        new RecommendListPresenter(
            userManagerProvider.get(), apiServiceProvider.get(), schedulerProvider.get()));
  }

  public static Factory<RecommendListPresenter> create(
      MembersInjector<RecommendListPresenter> membersInjector,
      Provider<UserManager> userManagerProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<Scheduler> schedulerProvider) {
    return new RecommendListPresenterFactory(
        membersInjector, userManagerProvider, apiServiceProvider, schedulerProvider);
  }
}

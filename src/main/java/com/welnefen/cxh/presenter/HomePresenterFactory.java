/*
 * Supplies HomePresenter instances for Dagger. Each get() takes current values from the three
 * providers, builds the presenter through its package-visible constructor, and then runs the
 * members injector on it. Only the static create method builds the factory.
 */
package com.welnefen.cxh.presenter;

import com.welnefen.cxh.core.ApiService;
import com.welnefen.cxh.core.UserManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class HomePresenterFactory implements Factory<HomePresenter> {

  private final MembersInjector<HomePresenter> membersInjector;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<Scheduler> schedulerProvider;

  @Override
  public final HomePresenter get() {
    // Constructor arguments are resolved first and member injection runs on the new instance
    // afterwards. Nothing is cached here, so each call returns a separate presenter.
    return MembersInjectors.injectMembers(membersInjector,
        new HomePresenter(
            userManagerProvider.get(), apiServiceProvider.get(), schedulerProvider.get()));
  }

  private HomePresenterFactory(
      MembersInjector<HomePresenter> membersInjector,
      Provider<UserManager> userManagerProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<Scheduler> schedulerProvider) {
    // These null checks run only when assertions are enabled; otherwise a null provider surfaces
    // later as a NullPointerException in get().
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
   * create is the only entry point, because the constructor is private.
   */
  public static Factory<HomePresenter> create(
      MembersInjector<HomePresenter> membersInjector,
      Provider<UserManager> userManagerProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<Scheduler> schedulerProvider) {
    return new HomePresenterFactory(
        membersInjector, userManagerProvider, apiServiceProvider, schedulerProvider);
  }
}

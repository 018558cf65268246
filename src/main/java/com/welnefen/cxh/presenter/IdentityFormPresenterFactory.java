/*
 * Supplies IdentityFormPresenter instances for Dagger. Each get() reads all four providers, passes
 * the values to the package-visible constructor, and then runs the members injector on the result.
 * The private constructor is reached only through create.
 */
package com.welnefen.cxh.presenter;

import com.welnefen.cxh.core.AppConfig2;
import com.welnefen.cxh.core.ApiService;
import com.welnefen.cxh.core.UserManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class IdentityFormPresenterFactory implements Factory<IdentityFormPresenter> {

  private final MembersInjector<IdentityFormPresenter> membersInjector;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<AppConfig2> appConfigProvider;

  @Override
  public final IdentityFormPresenter get() {
    // The providers are read on every call and nothing is cached, so two calls yield two
    // presenters, each with its own firstAttach state.
    return MembersInjectors.injectMembers(membersInjector,
        new IdentityFormPresenter(
            userManagerProvider.get(),
            apiServiceProvider.get(),
            schedulerProvider.get(),
            appConfigProvider.get()));
  }

  private IdentityFormPresenterFactory(
      MembersInjector<IdentityFormPresenter> membersInjector,
      Provider<UserManager> userManagerProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<AppConfig2> appConfigProvider) {
    // These assertions run only with assertions enabled; without them, a null provider fails
    // later, in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert appConfigProvider != null;
    this.appConfigProvider = appConfigProvider;
  }

  /**
   * The argument order matches the private constructor, one provider per constructor parameter of
   * the presenter.
   */
  public static Factory<IdentityFormPresenter> create(
      MembersInjector<IdentityFormPresenter> membersInjector,
      Provider<UserManager> userManagerProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<AppConfig2> appConfigProvider) {
    return new IdentityFormPresenterFactory(
        membersInjector,
        userManagerProvider,
        apiServiceProvider,
        schedulerProvider,
        appConfigProvider);
  }
}

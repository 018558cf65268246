/*
 * Dagger factory that builds a ProfilePresenter2 in two steps: the constructor receives a
 * UserManager, a Scheduler and an ApiService, each fetched fresh from its provider on every get(),
 * and the members injector then fills in the presenter's injected fields. The static create is the
 * entry point, since the constructor is private. The factory keeps no presenter of its own, so any
 * scoping is left to whatever wraps it.
 */
package com.welnefen.cxh.presenter;

import com.welnefen.cxh.core.ApiService;
import com.welnefen.cxh.core.UserManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import io.reactivex.Scheduler;
import javax.inject.Provider;

/**
 * Each get() builds a new ProfilePresenter2, whose constructor takes the scheduler before the
 * ApiService, then runs member injection on it.
 */
public final class ProfilePresenter2Factory implements Factory<ProfilePresenter2> {

  /**
   * Runs after construction, so nothing it injects is set yet while the ProfilePresenter2
   * constructor runs.
   */
  private final MembersInjector<ProfilePresenter2> membersInjector;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<ApiService> apiServiceProvider;

  @Override
  public final ProfilePresenter2 get() {
    // injectMembers hands back the same presenter once its members are filled, so get() returns a
    // fully wired instance.
    return MembersInjectors.injectMembers(membersInjector,
        new ProfilePresenter2(
            userManagerProvider.get(), schedulerProvider.get(), apiServiceProvider.get()));
  }

  private ProfilePresenter2Factory(
      MembersInjector<ProfilePresenter2> membersInjector,
      Provider<UserManager> userManagerProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<ApiService> apiServiceProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static Factory<ProfilePresenter2> create(
      MembersInjector<ProfilePresenter2> membersInjector,
      Provider<UserManager> userManagerProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<ApiService> apiServiceProvider) {
    return new ProfilePresenter2Factory(
        membersInjector, userManagerProvider, schedulerProvider, apiServiceProvider);
  }
}

/*
 * Dagger factory that builds a new AddCardPresenter on each get call, taking the API service and
 * scheduler from their providers and then running members injection on the instance. The
 * constructor is private, so factories come only from create.
 */
package com.welnefen.cxh.presenter;

import com.welnefen.cxh.core.ApiService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class AddCardPresenterFactory implements Factory<AddCardPresenter> {
  private final MembersInjector<AddCardPresenter> membersInjector;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<Scheduler> schedulerProvider;

  private AddCardPresenterFactory(
      MembersInjector<AddCardPresenter> membersInjector,
      Provider<ApiService> apiServiceProvider,
      Provider<Scheduler> schedulerProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later, when get calls it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public AddCardPresenter get() {
    // Both providers are asked again on every call, and the members injector runs after the
    // constructor has finished.
    return MembersInjectors.injectMembers(
        membersInjector, new AddCardPresenter(apiServiceProvider.get(), schedulerProvider.get()));
  }

  public static Factory<AddCardPresenter> create(
          MembersInjector<AddCardPresenter> membersInjector,
          Provider<ApiService> apiServiceProvider,
          Provider<Scheduler> schedulerProvider) {
    return new AddCardPresenterFactory(membersInjector, apiServiceProvider, schedulerProvider);
  }
}

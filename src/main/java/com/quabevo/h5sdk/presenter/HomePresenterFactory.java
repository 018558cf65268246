/*
 * Every get() asks its provider for a DataManager, builds a HomePresenter and hands it to the
 * members injector, which returns that same object; nothing is cached, so two calls give two
 * presenters.
 */
package com.quabevo.h5sdk.presenter;

import com.quabevo.h5sdk.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Each get() builds a new HomePresenter from the DataManager, then runs member injection on it.
 */
public final class HomePresenterFactory implements Factory<HomePresenter> {

  private final MembersInjector<HomePresenter> membersInjector;

  private final Provider<DataManager> dataManagerProvider;

  /**
   * Reached only through create; the asserts reject null arguments only when assertions are
   * enabled.
   */
  private HomePresenterFactory(
      MembersInjector<HomePresenter> membersInjector, Provider<DataManager> dataManagerProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public HomePresenter get() {
    // Construction comes before injection, so injected members are not yet set while the
    // constructor runs.
    return MembersInjectors.injectMembers(
        membersInjector, new HomePresenter(dataManagerProvider.get()));
  }

  public static Factory<HomePresenter> create(
      MembersInjector<HomePresenter> membersInjector, Provider<DataManager> dataManagerProvider) {
    return new HomePresenterFactory(membersInjector, dataManagerProvider);
  }
}

/*
 * get() asks the provider for a DataManager on every call, constructs the presenter with it and
 * runs the members injector before returning, so each caller gets a separate, fully injected
 * instance.
 */
package com.quabevo.h5sdk.presenter;

import com.quabevo.h5sdk.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Each get() builds a new H5Presenter from the DataManager, then runs member injection on it.
 */
public final class H5PresenterFactory implements Factory<H5Presenter> {

  private final MembersInjector<H5Presenter> membersInjector;

  private final Provider<DataManager> dataManagerProvider;

  /**
   * Private; create is the way in. Null arguments trip the asserts only when assertions are
   * enabled.
   */
  private H5PresenterFactory(
      MembersInjector<H5Presenter> membersInjector, Provider<DataManager> dataManagerProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public H5Presenter get() {
    // injectMembers runs the injector on the new instance and returns that same instance.
    return MembersInjectors.injectMembers(
        membersInjector, new H5Presenter(dataManagerProvider.get()));
  }

  public static Factory<H5Presenter> create(
      MembersInjector<H5Presenter> membersInjector, Provider<DataManager> dataManagerProvider) {
    return new H5PresenterFactory(membersInjector, dataManagerProvider);
  }
}

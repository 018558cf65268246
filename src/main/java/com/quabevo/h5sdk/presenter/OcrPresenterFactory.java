/*
 * A new OcrPresenter per get(): the DataManager provider is asked once, the presenter is
 * constructed, then the members injector fills it and the same object is returned.
 */
package com.quabevo.h5sdk.presenter;

import com.quabevo.h5sdk.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Each get() builds a new OcrPresenter from the DataManager, then runs member injection on it.
 */
public final class OcrPresenterFactory implements Factory<OcrPresenter> {

  private final MembersInjector<OcrPresenter> membersInjector;

  private final Provider<DataManager> dataManagerProvider;

  /**
   * Only create calls this; with assertions enabled a null injector or provider fails here instead
   * of at the first get().
   */
  private OcrPresenterFactory(
      MembersInjector<OcrPresenter> membersInjector, Provider<DataManager> dataManagerProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public OcrPresenter get() {
    // The dataManager is fixed at construction; the injector only sets members on top.
    return MembersInjectors.injectMembers(
        membersInjector, new OcrPresenter(dataManagerProvider.get()));
  }

  public static Factory<OcrPresenter> create(
      MembersInjector<OcrPresenter> membersInjector, Provider<DataManager> dataManagerProvider) {
    return new OcrPresenterFactory(membersInjector, dataManagerProvider);
  }
}

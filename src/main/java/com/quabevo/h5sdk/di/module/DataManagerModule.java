/*
 * Factory over AppModule.provideDataManager: each get pulls an HttpClientHelper, a LocalData and a
 * Preference from their providers and passes them to the module, which builds a new DataManager
 * from them. AppModule marks the binding @Singleton, so the component is expected to reach this
 * factory through a caching wrapper.
 */
package com.quabevo.h5sdk.di.module;

import com.quabevo.h5sdk.model.DataManager;
import com.quabevo.h5sdk.model.http.HttpClientHelper;
import com.quabevo.h5sdk.model.local.LocalData;
import com.quabevo.h5sdk.model.prefs.Preference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides DataManager from AppModule.provideDataManager.
 */
public final class DataManagerModule implements Factory<DataManager> {
  private final AppModule module;

  /**
   * Providers rather than instances: nothing is fetched until get, so building this factory sets
   * up no network or storage objects.
   */
  private final Provider<HttpClientHelper> httpClientHelperProvider;

  private final Provider<LocalData> localDataProvider;

  private final Provider<Preference> preferenceProvider;

  private DataManagerModule(
      AppModule module,
      Provider<HttpClientHelper> httpClientHelperProvider,
      Provider<LocalData> localDataProvider,
      Provider<Preference> preferenceProvider) {
    assert module != null;
    this.module = module;
    assert httpClientHelperProvider != null;
    this.httpClientHelperProvider = httpClientHelperProvider;
    assert localDataProvider != null;
    this.localDataProvider = localDataProvider;
    assert preferenceProvider != null;
    this.preferenceProvider = preferenceProvider;
  }

  @Override
  public DataManager get() {
    // Dependencies are fetched in argument order, HttpClientHelper first, and a null from the
    // module becomes a NullPointerException rather than a null DataManager.
    return Preconditions.checkNotNull(
        module.provideDataManager(
            httpClientHelperProvider.get(),
            localDataProvider.get(),
            preferenceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DataManager> create(
      AppModule module,
      Provider<HttpClientHelper> httpClientHelperProvider,
      Provider<LocalData> localDataProvider,
      Provider<Preference> preferenceProvider) {
    return new DataManagerModule(
        module,
        httpClientHelperProvider,
        localDataProvider,
        preferenceProvider);
  }
}

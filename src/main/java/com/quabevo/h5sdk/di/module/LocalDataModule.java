/*
 * Factory over AppModule.provideLocalData: get fetches a LocalDataSource and returns it unchanged
 * as the LocalData interface, since the module only passes it through.
 */
package com.quabevo.h5sdk.di.module;

import com.quabevo.h5sdk.model.local.LocalData;
import com.quabevo.h5sdk.model.local.LocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides LocalData from AppModule.provideLocalData.
 */
public final class LocalDataModule implements Factory<LocalData> {
  private final AppModule module;

  /**
   * The LocalDataSource provider decides whether get hands out one object or a new one each time;
   * this class adds no caching.
   */
  private final Provider<LocalDataSource> localDataSourceProvider;

  private LocalDataModule(AppModule module, Provider<LocalDataSource> localDataSourceProvider) {
    assert module != null;
    this.module = module;
    assert localDataSourceProvider != null;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public LocalData get() {
    // A null LocalDataSource would make the module return null, which checkNotNull turns into a
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideLocalData(localDataSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocalData> create(
      AppModule module,
      Provider<LocalDataSource> localDataSourceProvider) {
    return new LocalDataModule(module, localDataSourceProvider);
  }
}

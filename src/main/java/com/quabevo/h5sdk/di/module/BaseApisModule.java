/*
 * Factory over NetworkModule.provideBaseApis: each get pulls a Retrofit from its provider and asks
 * the module to create the BaseApis interface on it.
 */
package com.quabevo.h5sdk.di.module;

import com.quabevo.h5sdk.model.http.api.BaseApis;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Provides BaseApis from NetworkModule.provideBaseApis.
 */
public final class BaseApisModule implements Factory<BaseApis> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  private BaseApisModule(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BaseApis get() {
    return Preconditions.checkNotNull(
        module.provideBaseApis(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BaseApis> create(
      NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new BaseApisModule(module, retrofitProvider);
  }
}

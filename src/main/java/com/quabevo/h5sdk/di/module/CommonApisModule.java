/*
 * Factory over NetworkModule.provideCommonApis: get takes a Retrofit from its provider and returns
 * the CommonApis proxy the module creates on it, never null.
 */
package com.quabevo.h5sdk.di.module;

import com.quabevo.h5sdk.model.http.api.CommonApis;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Provides CommonApis from NetworkModule.provideCommonApis.
 */
public final class CommonApisModule implements Factory<CommonApis> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  private CommonApisModule(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CommonApis get() {
    return Preconditions.checkNotNull(
        module.provideCommonApis(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CommonApis> create(
      NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new CommonApisModule(module, retrofitProvider);
  }
}

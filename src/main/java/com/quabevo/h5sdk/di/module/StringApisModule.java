/*
 * Factory over NetworkModule.provideStringApis: get takes a Retrofit from its provider and returns
 * the StringApis proxy the module creates on it, never null.
 */
package com.quabevo.h5sdk.di.module;

import com.quabevo.h5sdk.model.http.api.StringApis;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Provides StringApis from NetworkModule.provideStringApis.
 */
public final class StringApisModule implements Factory<StringApis> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  private StringApisModule(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public StringApis get() {
    return Preconditions.checkNotNull(
        module.provideStringApis(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StringApis> create(
      NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new StringApisModule(module, retrofitProvider);
  }
}

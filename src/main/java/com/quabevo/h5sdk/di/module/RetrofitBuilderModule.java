/*
 * Factory over NetworkModule.provideRetrofitBuilder: each get returns a new builder already
 * holding the Gson converter and RxJava2 call adapter.
 */
package com.quabevo.h5sdk.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Provides Retrofit.Builder from NetworkModule.provideRetrofitBuilder.
 */
public final class RetrofitBuilderModule implements Factory<Retrofit.Builder> {
  private final NetworkModule module;

  private RetrofitBuilderModule(NetworkModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Retrofit.Builder get() {
    // A null from the module ends in a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideRetrofitBuilder(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit.Builder> create(NetworkModule module) {
    return new RetrofitBuilderModule(module);
  }
}

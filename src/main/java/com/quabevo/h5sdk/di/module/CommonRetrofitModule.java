/*
 * Factory over NetworkModule.provideCommonRetrofit: each get draws the Retrofit.Builder and
 * OkHttpClient from its providers and returns the unqualified Retrofit the module builds.
 */
package com.quabevo.h5sdk.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Provides Retrofit from NetworkModule.provideCommonRetrofit.
 */
public final class CommonRetrofitModule implements Factory<Retrofit> {
  private final NetworkModule module;

  /**
   * Both providers are read on every get, builder before client; since the module caches nothing,
   * a single shared Retrofit depends on how this factory is wrapped by its caller.
   */
  private final Provider<Retrofit.Builder> builderProvider;

  private final Provider<OkHttpClient> clientProvider;

  private CommonRetrofitModule(
      NetworkModule module,
      Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> clientProvider) {
    assert module != null;
    this.module = module;
    assert builderProvider != null;
    this.builderProvider = builderProvider;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    return Preconditions.checkNotNull(
        module.provideCommonRetrofit(builderProvider.get(), clientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(
      NetworkModule module,
      Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> clientProvider) {
    return new CommonRetrofitModule(module, builderProvider, clientProvider);
  }
}

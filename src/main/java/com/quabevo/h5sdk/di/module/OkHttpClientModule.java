/*
 * Factory over NetworkModule.provideOkHttpClient: get fetches the Context and an
 * OkHttpClient.Builder, and the module adds the URL-and-header interceptor to that builder and
 * builds the client.
 */
package com.quabevo.h5sdk.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Provides OkHttpClient from NetworkModule.provideOkHttpClient.
 */
public final class OkHttpClientModule implements Factory<OkHttpClient> {
  private final NetworkModule module;

  /**
   * The module uses the Context only to read the default base URL string resource.
   */
  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient.Builder> builderProvider;

  private OkHttpClientModule(
      NetworkModule module,
      Provider<Context> contextProvider,
      Provider<OkHttpClient.Builder> builderProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert builderProvider != null;
    this.builderProvider = builderProvider;
  }

  @Override
  public OkHttpClient get() {
    // The Context is fetched before the builder; a null client from the module ends in a
    // NullPointerException instead of being returned.
    return Preconditions.checkNotNull(
        module.provideOkHttpClient(contextProvider.get(), builderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(
      NetworkModule module,
      Provider<Context> contextProvider,
      Provider<OkHttpClient.Builder> builderProvider) {
    return new OkHttpClientModule(module, contextProvider, builderProvider);
  }
}

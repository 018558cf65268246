/*
 * Factory over NetworkModule.provideOkHttpBuilder: get returns a fresh, unconfigured
 * OkHttpClient.Builder from the module on every call.
 */
package com.quabevo.h5sdk.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Provides OkHttpClient.Builder from NetworkModule.provideOkHttpBuilder.
 */
public final class OkHttpBuilderModule implements Factory<OkHttpClient.Builder> {
  private final NetworkModule module;

  private OkHttpBuilderModule(NetworkModule module) {
    // With assertions off, a null module is caught only in get, as a NullPointerException.
    assert module != null;
    this.module = module;
  }

  @Override
  public OkHttpClient.Builder get() {
    return Preconditions.checkNotNull(
        module.provideOkHttpBuilder(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient.Builder> create(NetworkModule module) {
    return new OkHttpBuilderModule(module);
  }
}

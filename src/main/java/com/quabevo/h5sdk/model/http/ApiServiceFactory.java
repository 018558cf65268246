/*
 * create wraps the three providers, and each get() asks every provider once, so whether two
 * ApiService objects share their API parts depends only on those providers.
 */
package com.quabevo.h5sdk.model.http;

import com.quabevo.h5sdk.model.http.api.BaseApis;
import com.quabevo.h5sdk.model.http.api.CommonApis;
import com.quabevo.h5sdk.model.http.api.StringApis;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Every get() builds a new ApiService from the three API providers.
 */
public final class ApiServiceFactory implements Factory<ApiService> {
  private final Provider<CommonApis> commonApisProvider;

  private final Provider<BaseApis> baseApisProvider;

  private final Provider<StringApis> stringApisProvider;

  /**
   * Private, so instances come only from create; the asserts reject null providers only when
   * assertions are enabled.
   */
  private ApiServiceFactory(
      Provider<CommonApis> commonApisProvider,
      Provider<BaseApis> baseApisProvider,
      Provider<StringApis> stringApisProvider) {
    assert commonApisProvider != null;
    this.commonApisProvider = commonApisProvider;
    assert baseApisProvider != null;
    this.baseApisProvider = baseApisProvider;
    assert stringApisProvider != null;
    this.stringApisProvider = stringApisProvider;
  }

  @Override
  public ApiService get() {
    // Provider order matches the ApiService constructor: common, base, then string.
    return new ApiService(
        commonApisProvider.get(), baseApisProvider.get(), stringApisProvider.get());
  }

  public static Factory<ApiService> create(
      Provider<CommonApis> commonApisProvider,
      Provider<BaseApis> baseApisProvider,
      Provider<StringApis> stringApisProvider) {
    return new ApiServiceFactory(commonApisProvider, baseApisProvider, stringApisProvider);
  }
}

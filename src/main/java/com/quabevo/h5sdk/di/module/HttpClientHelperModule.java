/*
 * Factory over AppModule.provideHttpClientHelper: get fetches an ApiService and hands it to the
 * module, which wraps it in a new HttpClientHelper on every call.
 */
package com.quabevo.h5sdk.di.module;

import com.quabevo.h5sdk.model.http.ApiService;
import com.quabevo.h5sdk.model.http.HttpClientHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides HttpClientHelper from AppModule.provideHttpClientHelper.
 */
public final class HttpClientHelperModule implements Factory<HttpClientHelper> {
  private final AppModule module;

  /**
   * Read only inside get, so no ApiService is created until a HttpClientHelper is first requested.
   */
  private final Provider<ApiService> apiServiceProvider;

  private HttpClientHelperModule(AppModule module, Provider<ApiService> apiServiceProvider) {
    assert module != null;
    this.module = module;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public HttpClientHelper get() {
    // A null from the module ends in a NullPointerException with this message, so get never
    // returns null.
    return Preconditions.checkNotNull(
        module.provideHttpClientHelper(apiServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HttpClientHelper> create(
      AppModule module,
      Provider<ApiService> apiServiceProvider) {
    return new HttpClientHelperModule(module, apiServiceProvider);
  }
}

/*
 * Application-wide Dagger bindings. The AppContext given at construction is exposed as Context.
 * HttpClientHelper wraps ApiService, and DataManager combines it with the LocalData and Preference
 * bindings, each held once per component.
 */
package com.quabevo.h5sdk.di.module;

import android.content.Context;

import com.quabevo.h5sdk.app.AppContext;
import com.quabevo.h5sdk.model.DataManager;
import com.quabevo.h5sdk.model.http.ApiService;
import com.quabevo.h5sdk.model.http.HttpClientHelper;
import com.quabevo.h5sdk.model.local.LocalData;
import com.quabevo.h5sdk.model.local.LocalDataSource;
import com.quabevo.h5sdk.model.prefs.Preference;
import com.quabevo.h5sdk.model.prefs.PreferenceSource;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Application-wide bindings: the context and the data layer.
 */
@Module
public class AppModule {
  private final AppContext appContext;

  public AppModule(AppContext appContext) {
    this.appContext = appContext;
  }

  @Provides
  @Singleton
  Context provideContext() {
    return appContext;
  }

  @Provides
  @Singleton
  HttpClientHelper provideHttpClientHelper(ApiService apiService) {
    return new HttpClientHelper(apiService);
  }

  /**
   * Binds the LocalData interface to LocalDataSource, so both types resolve to one singleton
   * object.
   */
  @Provides
  @Singleton
  LocalData provideLocalData(LocalDataSource localDataSource) {
    return localDataSource;
  }

  @Provides
  @Singleton
  Preference providePreference(PreferenceSource preferenceSource) {
    return preferenceSource;
  }

  /**
   * NetworkModule's interceptor reads token, version and base URL from this single DataManager, so
   * values set on it apply to later requests.
   */
  @Provides
  @Singleton
  DataManager provideDataManager(
      HttpClientHelper httpClientHelper, LocalData localData, Preference preference) {
    return new DataManager(httpClientHelper, localData, preference);
  }
}

/*
 * Dagger app component that builds the app-wide object graph and hands out the DataManager.
 * initialize creates, in dependency order, the app context, the OkHttp and Retrofit builders, one
 * OkHttpClient, three Retrofit instances sharing that builder and client, one API interface from
 * each, an ApiService combining the three, an HttpClientHelper over it, local data and preference
 * stores, and finally the DataManager built from the helper, local data and preferences. Every
 * provider except the ApiService one is wrapped in DoubleCheck, so each of those objects is
 * created once per component, on first use.
 */
package com.quabevo.h5sdk.di.component;

import android.content.Context;

import com.quabevo.h5sdk.di.module.AppContextModule;
import com.quabevo.h5sdk.di.module.AppModule;
import com.quabevo.h5sdk.di.module.BaseApisModule;
import com.quabevo.h5sdk.di.module.BaseRetrofitModule;
import com.quabevo.h5sdk.di.module.CommonApisModule;
import com.quabevo.h5sdk.di.module.CommonRetrofitModule;
import com.quabevo.h5sdk.di.module.DataManagerModule;
import com.quabevo.h5sdk.di.module.HttpClientHelperModule;
import com.quabevo.h5sdk.di.module.LocalDataModule;
import com.quabevo.h5sdk.di.module.NetworkModule;
import com.quabevo.h5sdk.di.module.OkHttpBuilderModule;
import com.quabevo.h5sdk.di.module.OkHttpClientModule;
import com.quabevo.h5sdk.di.module.PreferenceModule;
import com.quabevo.h5sdk.di.module.RetrofitBuilderModule;
import com.quabevo.h5sdk.di.module.StringApisModule;
import com.quabevo.h5sdk.di.module.StringRetrofitModule;
import com.quabevo.h5sdk.model.DataManager;
import com.quabevo.h5sdk.model.http.ApiService;
import com.quabevo.h5sdk.model.http.ApiServiceFactory;
import com.quabevo.h5sdk.model.http.HttpClientHelper;
import com.quabevo.h5sdk.model.http.api.BaseApis;
import com.quabevo.h5sdk.model.http.api.CommonApis;
import com.quabevo.h5sdk.model.http.api.StringApis;
import com.quabevo.h5sdk.model.local.LocalData;
import com.quabevo.h5sdk.model.local.LocalDataSource;
import com.quabevo.h5sdk.model.prefs.Preference;
import com.quabevo.h5sdk.model.prefs.PreferenceSource;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
  private Provider<Context> appContextProvider;

  private Provider<Retrofit.Builder> retrofitBuilderProvider;

  private Provider<OkHttpClient.Builder> okHttpBuilderProvider;

  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<Retrofit> commonRetrofitProvider;

  private Provider<CommonApis> commonApisProvider;

  private Provider<Retrofit> baseRetrofitProvider;

  private Provider<BaseApis> baseApisProvider;

  private Provider<Retrofit> stringRetrofitProvider;

  private Provider<StringApis> stringApisProvider;

  private Provider<ApiService> apiServiceProvider;

  private Provider<HttpClientHelper> httpClientHelperProvider;

  private Provider<LocalData> localDataProvider;

  private Provider<Preference> preferenceProvider;

  private Provider<DataManager> dataManagerProvider;

  public DaggerAppComponent(AppComponentBuilder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static AppComponentBuilder builder() {
    return new AppComponentBuilder();
  }

  /**
   * Order matters: each create call captures a provider field's value at that moment, so a
   * provider must be assigned before any later line passes it on; moving a line above its
   * dependencies would pass null.
   */
  private void initialize(final AppComponentBuilder builder) {
    this.appContextProvider = DoubleCheck.provider(AppContextModule.create(builder.appModule));
    this.retrofitBuilderProvider =
        DoubleCheck.provider(RetrofitBuilderModule.create(builder.networkModule));
    this.okHttpBuilderProvider =
        DoubleCheck.provider(OkHttpBuilderModule.create(builder.networkModule));
    // The client depends on the app context and the OkHttp builder, and all three Retrofit
    // providers take this same provider, so they share one client.
    this.okHttpClientProvider =
        DoubleCheck.provider(
            OkHttpClientModule.create(
                builder.networkModule, appContextProvider, okHttpBuilderProvider));
    this.commonRetrofitProvider =
        DoubleCheck.provider(
            CommonRetrofitModule.create(
                builder.networkModule, retrofitBuilderProvider, okHttpClientProvider));
    this.commonApisProvider =
        DoubleCheck.provider(CommonApisModule.create(builder.networkModule, commonRetrofitProvider));
    this.baseRetrofitProvider =
        DoubleCheck.provider(
            BaseRetrofitModule.create(
                builder.networkModule, retrofitBuilderProvider, okHttpClientProvider));
    this.baseApisProvider =
        DoubleCheck.provider(BaseApisModule.create(builder.networkModule, baseRetrofitProvider));
    this.stringRetrofitProvider =
        DoubleCheck.provider(
            StringRetrofitModule.create(
                builder.networkModule, retrofitBuilderProvider, okHttpClientProvider));
    this.stringApisProvider =
        DoubleCheck.provider(
            StringApisModule.create(builder.networkModule, stringRetrofitProvider));
    // Not wrapped in DoubleCheck, so this component does not memoize it; its only user below is
    // the memoized HttpClientHelper provider.
    this.apiServiceProvider =
        ApiServiceFactory.create(commonApisProvider, baseApisProvider, stringApisProvider);
    this.httpClientHelperProvider =
        DoubleCheck.provider(
            HttpClientHelperModule.create(builder.appModule, apiServiceProvider));
    this.localDataProvider =
        DoubleCheck.provider(LocalDataModule.create(builder.appModule, LocalDataSource.create()));
    this.preferenceProvider =
        DoubleCheck.provider(PreferenceModule.create(builder.appModule, PreferenceSource.create()));
    // The DataManager is memoized, so getDataManager returns the same instance on each call, and
    // activity components share it.
    this.dataManagerProvider =
        DoubleCheck.provider(
            DataManagerModule.create(
                builder.appModule,
                httpClientHelperProvider,
                localDataProvider,
                preferenceProvider));
  }

  @Override
  public DataManager getDataManager() {
    // The first call builds the chain above on demand; later calls reuse it.
    return dataManagerProvider.get();
  }

  /**
   * appModule and networkModule are set directly before the constructor runs; networkModule feeds
   * the network providers, and appModule the context, helper, storage and DataManager ones.
   */
  public static final class AppComponentBuilder {
    public AppModule appModule;

    public NetworkModule networkModule;

    private AppComponentBuilder() {
    }
  }
}

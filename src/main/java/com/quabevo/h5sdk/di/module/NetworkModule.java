/*
 * Dagger module for the HTTP stack: one shared Retrofit.Builder and one OkHttpClient feed three
 * Retrofit instances (unqualified, @BaseUrl, @StringUrl), and each creates one API interface. All
 * three share the client's interceptor, so every request goes through the same URL rewrite and
 * headers.
 */
package com.quabevo.h5sdk.di.module;

import android.content.Context;

import com.quabevo.h5sdk.R;
import com.quabevo.h5sdk.app.AppContext;
import com.quabevo.h5sdk.di.qualifier.BaseUrl;
import com.quabevo.h5sdk.di.qualifier.StringUrl;
import com.quabevo.h5sdk.helper.session.EventBus;
import com.quabevo.h5sdk.model.DataManager;
import com.quabevo.h5sdk.model.bean.EventBean;
import com.quabevo.h5sdk.model.bean.EventEnum;
import com.quabevo.h5sdk.model.http.api.BaseApis;
import com.quabevo.h5sdk.model.http.api.CommonApis;
import com.quabevo.h5sdk.model.http.api.StringApis;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * HTTP bindings. Every Retrofit starts at the default base URL (res h5sdk_base_url); the client
 * moves each request to DataManager's base URL when one is set.
 */
@Module
public class NetworkModule {

  /**
   * Gson converts bodies and the RxJava2 adapter makes API methods return Observables, which
   * RxUtil's transformers then unwrap.
   */
  @Provides
  @Singleton
  Retrofit.Builder provideRetrofitBuilder() {
    return new Retrofit.Builder()
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
  }

  @Provides
  @Singleton
  OkHttpClient.Builder provideOkHttpBuilder() {
    return new OkHttpClient.Builder();
  }

  /**
   * Rewrites the base URL, adds the sdk-token and app-version headers, and posts LOGIN_FAILURE
   * when the server answers 401.
   */
  @Provides
  @Singleton
  OkHttpClient provideOkHttpClient(Context context, OkHttpClient.Builder builder) {
    // Read once when the client is built; the rewrite below compares each request to this prefix,
    // so it must match the base URL createRetrofit uses.
    String defaultBaseUrl = context.getString(R.string.h5sdk_base_url);
    return builder.addInterceptor(chain -> {
      // Read per request: DataManager is built after this client.
      DataManager dataManager = AppContext.getAppComponent().getDataManager();
      Request request = chain.request();
      String url = request.url().toString();
      String baseUrl = dataManager.getBaseUrl();
      // Only rewrite when a base URL is set and non-empty and the request still starts with the
      // default prefix; otherwise the original URL is sent.
      if (baseUrl != null && !baseUrl.isEmpty() && url.startsWith(defaultBaseUrl)) {
        // The default prefix is swapped for the set base URL and the rest is kept: with default D
        // and base B, D + "user/info" becomes B + "user/info", so D and B should end the same way,
        // for instance both with a slash.
        url = baseUrl + url.substring(defaultBaseUrl.length());
      }
      // header replaces any same-named header already on the request; a null token or version goes
      // out as an empty value, since OkHttp rejects null header values.
      Response response = chain.proceed(request.newBuilder()
          .url(url)
          .header("sdk-token", nonNull(dataManager.getToken()))
          .header("app-version", nonNull(dataManager.getAppVersionCode()))
          .build());
      // The 401 response is still returned, so the caller also sees it, as an HttpException
      // through the RxJava2 adapter.
      if (response.code() == 401) {
        EventBus.SingletonHolder.getInstance().bus.onNext(new EventBean(EventEnum.LOGIN_FAILURE));
      }
      return response;
    }).build();
  }

  /**
   * The three Retrofit methods use the same builder and client and differ only by qualifier, so
   * each API interface gets its own Retrofit object with identical settings.
   */
  @Provides
  @Singleton
  Retrofit provideCommonRetrofit(Retrofit.Builder builder, OkHttpClient client) {
    return createRetrofit(builder, client);
  }

  @Provides
  @Singleton
  CommonApis provideCommonApis(Retrofit retrofit) {
    return retrofit.create(CommonApis.class);
  }

  @Provides
  @Singleton
  @BaseUrl
  Retrofit provideBaseRetrofit(Retrofit.Builder builder, OkHttpClient client) {
    return createRetrofit(builder, client);
  }

  @Provides
  @Singleton
  BaseApis provideBaseApis(@BaseUrl Retrofit retrofit) {
    return retrofit.create(BaseApis.class);
  }

  @Provides
  @Singleton
  @StringUrl
  Retrofit provideStringRetrofit(Retrofit.Builder builder, OkHttpClient client) {
    return createRetrofit(builder, client);
  }

  @Provides
  @Singleton
  StringApis provideStringApis(@StringUrl Retrofit retrofit) {
    return retrofit.create(StringApis.class);
  }

  /**
   * The builder is a shared singleton, so each call sets the base URL and client again before
   * build; Retrofit requires the base URL to end with a slash.
   */
  private static Retrofit createRetrofit(Retrofit.Builder builder, OkHttpClient client) {
    return builder
        .baseUrl(AppContext.getInstance().getString(R.string.h5sdk_base_url))
        .client(client)
        .build();
  }

  /**
   * Maps null to an empty string for the headers above; any other value passes unchanged.
   */
  private static String nonNull(String value) {
    return value == null ? "" : value;
  }
}

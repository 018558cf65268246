package com.welnefen.cxh.di.module;

import com.welnefen.cxh.core.UserManager;

import java.io.IOException;

import javax.inject.Provider;
import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * HTTP client of the app API.
 */
@Module
public class HttpModule {

    /**
     * Every request carries the current token in the "token" header. The UserManager is looked up
     * per request, since it needs the ApiService built on this client.
     */
    @Provides
    @Singleton
    public OkHttpClient provideOkHttpClient(final Provider<UserManager> userManagerProvider) {
        return new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request().newBuilder()
                                .header("token", userManagerProvider.get().getToken())
                                .build();
                        return chain.proceed(request);
                    }
                })
                .build();
    }
}

/*
 * Both calls POST paths relative to the Retrofit base URL; logout sends no body and leaves its
 * data untyped as Object.
 */
package com.quabevo.h5sdk.model.http.api;

import com.quabevo.h5sdk.model.bean.SdkResponse;
import com.quabevo.h5sdk.model.bean.TokenBean;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Session calls.
 */
public interface BaseApis {
  @POST("token")
  Observable<SdkResponse<TokenBean>> requestToken(@Body Map<String, String> params);

  @POST("logout")
  Observable<SdkResponse<Object>> logout();
}

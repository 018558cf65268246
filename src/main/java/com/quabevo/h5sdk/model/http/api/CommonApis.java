/*
 * getConfig takes no arguments and returns the ConfigBean envelope; uploadFingerprint sends the
 * FingerprintRequest as the body and gets the deviceId back in DeviceFingerResult. Both paths are
 * relative to the Retrofit base URL.
 */
package com.quabevo.h5sdk.model.http.api;

import com.quabevo.h5sdk.model.bean.ConfigBean;
import com.quabevo.h5sdk.model.bean.DeviceFingerResult;
import com.quabevo.h5sdk.model.bean.FingerprintRequest;
import com.quabevo.h5sdk.model.bean.SdkResponse;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Config and device calls.
 */
public interface CommonApis {
  @GET("config")
  Observable<SdkResponse<ConfigBean>> getConfig();

  @POST("fingerprint")
  Observable<SdkResponse<DeviceFingerResult>> uploadFingerprint(@Body FingerprintRequest request);
}
